/*
 * Turns exceptions from request handling into user feedback. An ApiException shows its own message
 * as a short centred toast, any other exception shows the generic network-error string, and null
 * does nothing. isNetError makes the same split as a boolean, and dealWithResponse also stays
 * silent on socket timeouts.
 */
package com.beldatro.citybike.utils;

import com.beldatro.citybike.R;
import com.beldatro.citybike.config.CityBikeApplication;

import java.net.SocketTimeoutException;

import api.ApiException;

public class ExceptionTools {
	public static void deal(Exception e) {
		if (e == null) {
			return;
		}
		if (e instanceof ApiException) {
			UIUtils.showShortToastInCenter(CityBikeApplication.getBJApplication(), e.getMessage());
		} else {
			UIUtils.showShortToastInCenter(CityBikeApplication.getBJApplication(), R.string.error_net_prompt);
		}
	}
	
	public static boolean isNetError(Exception e) {
		if(e != null && !(e instanceof ApiException)) {
			return true;
		}else return false;
	}

	public static void dealWithResponse(Exception e) {
		if (e == null) {
			return;
		}
		if (e instanceof SocketTimeoutException) {
			return;
		}
		if (e instanceof ApiException) {
			UIUtils.showShortToastInCenter(CityBikeApplication.getBJApplication(), e.getMessage());
		} else {
			UIUtils.showShortToastInCenter(CityBikeApplication.getBJApplication(), R.string.error_net_prompt);
		}
	}
}
