/*
 * Response type extending HttpResult that adds one public url string.
 */
package com.draronia.bjtraffic.types;

import com.draronia.ablib.types.HttpResult;

public class Captureitem extends HttpResult {
	public String url;
}
