/*
 * Keeps one coordinate string in an eagerly created singleton, so separate screens read and write
 * the same value through getInstance.
 */
package com.beldatro.walking.utils;

/**
 * 数据持有者 让不同的Activity持有同一份数据
 * 
 * */
public class WalkDataHolder {
	private WalkDataHolder() {
	}

	private static final WalkDataHolder holder = new WalkDataHolder();

	/**
	 * 坐标信息
	 * */
	private String coord;

	public static WalkDataHolder getInstance() {
		return holder;
	}

	public String getCoord() {
		return coord;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

}
