/*
 * Checked exception that carries a message plus, depending on the constructor used, an int status
 * or an extra string; the other field keeps its default, 0 or null.
 */
package com.beldatro.nextbus.types;

public class AbException extends Exception{

	private static final long serialVersionUID = 1L;
	public int mStatus;
	public String mExtra;
	
	public AbException(String detailMessage){
	    super(detailMessage);
	}
	
	public AbException(int status,String detailMessage){
	    super(detailMessage);
	    this.mStatus = status;
	}
	
	public AbException(String detailMessage,String extra){
	    super(detailMessage);
	    this.mExtra = extra;
	}	

}
