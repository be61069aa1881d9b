/*
 * Shows a failed call's exception as a short centered toast: an ApiException's own message,
 * otherwise the generic network-error string; null shows nothing.
 */
package com.beldatro.nextbus.utils;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;

import api.ApiException;

public class ExceptionTools {
	public static void deal(Exception e) {
		if (e == null) {
			return;
		}
		if (e instanceof ApiException) {
			UIUtils.showShortToastInCenter(NextBusApplication.getContext(), e.getMessage());
		} else {
			UIUtils.showShortToastInCenter(NextBusApplication.getContext(), R.string.error_net_prompt);
		}
	}
}
