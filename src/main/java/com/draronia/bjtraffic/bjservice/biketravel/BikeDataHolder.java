package com.draronia.bjtraffic.bjservice.biketravel;

/**
 * Process-wide singleton that passes the planned bike route between screens: the route
 * coordinate string, its road ids, time and weight. Each value is null until it is set.
 */
public class BikeDataHolder {
	private static final BikeDataHolder holder=new BikeDataHolder();
	private BikeDataHolder(){}
	public static BikeDataHolder getInstance(){
		return holder;
	}
	private String route;
	private String roadids;
	private String time;
	private String weight;
	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
	}
	public String getRoadids() {
		return roadids;
	}
	public void setRoadids(String roadids) {
		this.roadids = roadids;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
}
