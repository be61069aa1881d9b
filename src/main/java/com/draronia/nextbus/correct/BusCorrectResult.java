/*
 * Result type for a bus correction request, adding nothing to HttpResult.
 */
package com.draronia.nextbus.correct;

import com.draronia.ablib.types.HttpResult;

public class BusCorrectResult extends HttpResult {
}
