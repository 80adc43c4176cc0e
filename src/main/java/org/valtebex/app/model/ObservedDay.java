/*
 * Holds one day's observed weather values as boxed Doubles, so any value not set reads as null.
 * Rain, solar radiation, wind and leaf wetness are kept as accumulated amounts, while temperature
 * and humidity are kept as maximum and minimum pairs.
 */
package org.valtebex.app.model;

public class ObservedDay {

	private Double accumulatedRain;
	private Double maxTemp;
	private Double minTemp;
	private Double maxHum;
	private Double minHum;
	/**
	 * These three values are written only through setters; no getter in this class reads them
	 * back.
	 */
	private Double accumulatedSolarRadiation;
	private Double accumulatedWind;
	private Double accumulatedLeafWetness;

	public Double getAccumulatedRain() {
		return accumulatedRain;
	}

	public void setAccumulatedRain(Double accumulatedRain) {
		this.accumulatedRain = accumulatedRain;
	}

	public Double getMaxTemp() {
		return maxTemp;
	}

	public void setMaxTemp(Double maxTemp) {
		this.maxTemp = maxTemp;
	}

	public Double getMinTemp() {
		return minTemp;
	}

	public void setMinTemp(Double minTemp) {
		this.minTemp = minTemp;
	}

	public Double getMaxHum() {
		return maxHum;
	}

	public void setMaxHum(Double maxHum) {
		this.maxHum = maxHum;
	}

	public Double getMinHum() {
		return minHum;
	}

	public void setMinHum(Double minHum) {
		this.minHum = minHum;
	}

	public void setAccumulatedSolarRadiation(Double accumulatedSolarRadiation) {
		this.accumulatedSolarRadiation = accumulatedSolarRadiation;
	}

	public void setAccumulatedWind(Double accumulatedWind) {
		this.accumulatedWind = accumulatedWind;
	}

	public void setAccumulatedLeafWetness(Double accumulatedLeafWetness) {
		this.accumulatedLeafWetness = accumulatedLeafWetness;
	}
}
