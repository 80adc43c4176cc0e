/*
 * Holds one field record as a mutable bean with identity, description, soil, commodity, date,
 * location, station and status values. Each value keeps its default until a setter runs: null for
 * boxed and String fields, and false for the two booleans. Getters return the last value set, with
 * no conversion or checks.
 */
package org.valtebex.app.model;

public class Field {

	private Integer fieldId;
	private String description;
	private String soilType;
	/**
	 * Dates are kept as raw strings with no parsing, so the format is whatever the setter
	 * received, and comparing two dates here means comparing text.
	 */
	private String plantingdate;
	private String harvestDate;
	private Integer property;
	/**
	 * Both a commodity name and a commodityId are stored, and nothing here keeps them in
	 * agreement; setting one leaves the other unchanged.
	 */
	private String commodity;
	private Double baseGdd;
	private String dowUpdate;
	private Integer commodityId;
	/**
	 * In the same way, soilId and soilType are independent, and so are station and stationName.
	 */
	private Integer soilId;
	/**
	 * Latitude and longitude are boxed Doubles with no range checks; an unset coordinate is null
	 * rather than 0.0.
	 */
	private Double latitude;
	private Double longitude;
	private Integer vgiRadius;
	private Integer maturity;
	private Integer station;
	private String stationName;
	/**
	 * Primitive booleans default to false, so a field whose flags were never set reads as not
	 * harvested and not irrigated.
	 */
	private boolean harvested;
	private boolean irrigated;
	private Integer index;

	public Integer getFieldId() {
		return fieldId;
	}

	public void setFieldId(Integer fieldId) {
		this.fieldId = fieldId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSoilType() {
		return soilType;
	}

	public void setSoilType(String soilType) {
		this.soilType = soilType;
	}

	public String getPlantingdate() {
		return plantingdate;
	}

	public void setPlantingdate(String plantingdate) {
		this.plantingdate = plantingdate;
	}

	public String getHarvestDate() {
		return harvestDate;
	}

	public void setHarvestDate(String harvestDate) {
		this.harvestDate = harvestDate;
	}

	public void setProperty(Integer property) {
		this.property = property;
	}

	public String getCommodity() {
		return commodity;
	}

	public void setCommodity(String commodity) {
		this.commodity = commodity;
	}

	public Double getBaseGdd() {
		return baseGdd;
	}

	public void setBaseGdd(Double baseGdd) {
		this.baseGdd = baseGdd;
	}

	public String getDowUpdate() {
		return dowUpdate;
	}

	public void setDowUpdate(String dowUpdate) {
		this.dowUpdate = dowUpdate;
	}

	public Integer getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Integer commodityId) {
		this.commodityId = commodityId;
	}

	public Integer getSoilId() {
		return soilId;
	}

	public void setSoilId(Integer soilId) {
		this.soilId = soilId;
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

	public Integer getVgiRadius() {
		return vgiRadius;
	}

	public void setVgiRadius(Integer vgiRadius) {
		this.vgiRadius = vgiRadius;
	}

	public Integer getMaturity() {
		return maturity;
	}

	public void setMaturity(Integer maturity) {
		this.maturity = maturity;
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

	public boolean isHarvested() {
		return harvested;
	}

	public void setHarvested(boolean harvested) {
		this.harvested = harvested;
	}

	public boolean isIrrigated() {
		return irrigated;
	}

	public void setIrrigated(boolean irrigated) {
		this.irrigated = irrigated;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}
}
