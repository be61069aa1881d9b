/*
 * One process-wide instance holding a single coordinate string that walk screens read; it stays
 * null until setCoord is called.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

public class WalkDataHolder {
	private static final WalkDataHolder holder=new WalkDataHolder();
	private WalkDataHolder(){}
	public static WalkDataHolder getInstance(){
		return holder;
	}
	private String coord;
	public String getCoord() {
		return coord;
	}
	public void setCoord(String coord) {
		this.coord = coord;
	}
}
