/*
 * Adds nothing to HttpResult; it only gives that result its own type.
 */
package com.draronia.nextbus.types;

import com.draronia.ablib.types.HttpResult;

public class StationCorrectResult extends HttpResult {

}
