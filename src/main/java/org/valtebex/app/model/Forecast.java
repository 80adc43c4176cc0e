/*
 * Holds one day of forecast values: a date string, maximum and minimum temperature, relative
 * humidity, wind speed and rain amount, each with a getter and a setter.
 */
package org.valtebex.app.model;

public class Forecast {

	private String date;
	private Double tempMax;
	private Double tempMin;
	/**
	 * Relative humidity is an Integer here, unlike the Double fields around it, so a fractional
	 * value must be converted to an integer before it can be passed to setRelHumidity.
	 */
	private Integer relHumidity;
	private Double windSpeed;
	private Double rainAmount;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Double getTempMax() {
		return tempMax;
	}

	public void setTempMax(Double tempMax) {
		this.tempMax = tempMax;
	}

	public Double getTempMin() {
		return tempMin;
	}

	public void setTempMin(Double tempMin) {
		this.tempMin = tempMin;
	}

	public Integer getRelHumidity() {
		return relHumidity;
	}

	public void setRelHumidity(Integer relHumidity) {
		this.relHumidity = relHumidity;
	}

	public Double getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(Double windSpeed) {
		this.windSpeed = windSpeed;
	}

	public Double getRainAmount() {
		return rainAmount;
	}

	public void setRainAmount(Double rainAmount) {
		this.rainAmount = rainAmount;
	}
}
