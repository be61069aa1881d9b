/*
 * Response wrapper holding a list of DetailLine with an error code and message; getErrcode turns a
 * missing code into an empty string.
 */
package com.beldatro.nextbus.types;

import java.util.Iterator;
import java.util.List;

public class DetailLineData {
	private List<DetailLine> busline;
	private String errcode;
	private String errmsg;

	public List<DetailLine> getDetailLines() {
		return this.busline;
	}

	public String getErrcode() {
		String code;
		if (this.errcode == null)
			code = "";
		else
			code = this.errcode;
		return code;
	}

	public String getErrmsg() {
		return this.errmsg;
	}

	public void setDetailLines(List<DetailLine> busline) {
		this.busline = busline;
	}

	/**
	 * Calls decode on every line in place; busline must be non-null, and each call decrypts the
	 * values again.
	 */
	public void setDetailLinesDesc() {
		Iterator iterator = this.busline.iterator();
		while (iterator.hasNext())
			((DetailLine) iterator.next()).decode();
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
}
