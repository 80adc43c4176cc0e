/*
 * Describes one farm: its id, its name, its location, its linked station and the list of its
 * fields. The fields list starts empty, so getFields returns a list even before any setter runs.
 * It returns the live list, so adding to the returned list changes this property.
 */
package org.valtebex.app.model;

import java.util.ArrayList;

public class Property {

	private Integer propertyId;
	private String description;
	private Double latitude;
	private Double longitude;
	private Integer station;
	private String stationName;
	private Integer index;
	/**
	 * setFields replaces the list reference itself, so passing null makes getFields return null
	 * from then on.
	 */
	private ArrayList<Field> fields = new ArrayList<Field>();

	public Integer getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(Integer propertyId) {
		this.propertyId = propertyId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public Integer getStation() {
		return station;
	}

	public void setStation(Integer station) {
		this.station = station;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public ArrayList<Field> getFields() {
		return fields;
	}

	public void setFields(ArrayList<Field> fields) {
		this.fields = fields;
	}
}
