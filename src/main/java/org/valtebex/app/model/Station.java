/*
 * A weather station with an id, name, position and an integer tag, all boxed and null until set.
 * The field form lists stations by name and keeps the picked station's id and name.
 */
package org.valtebex.app.model;

public class Station {

	private Integer stationId;
	private String name;
	private Double latitude;
	private Double longitude;
	private Integer tag;

	public Integer getStationId() {
		return stationId;
	}

	public void setStationId(Integer stationId) {
		this.stationId = stationId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Integer getTag() {
		return tag;
	}

	public void setTag(Integer tag) {
		this.tag = tag;
	}
}
