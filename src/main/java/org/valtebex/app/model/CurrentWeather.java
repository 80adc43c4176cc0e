/*
 * Holds a current weather reading: a conditions text and three numeric values for temperature,
 * relative humidity and wind speed, all set and read through plain accessors.
 */
package org.valtebex.app.model;

public class CurrentWeather {

	private String conditions;
	/**
	 * Boxed Double fields start null, so a value that was never set must be checked for null
	 * before any arithmetic.
	 */
	private Double temp;
	private Double relHumidity;
	private Double windSpeed;

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public Double getTemp() {
		return temp;
	}

	public void setTemp(Double temp) {
		this.temp = temp;
	}

	public Double getRelHumidity() {
		return relHumidity;
	}

	public void setRelHumidity(Double relHumidity) {
		this.relHumidity = relHumidity;
	}

	public Double getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(Double windSpeed) {
		this.windSpeed = windSpeed;
	}
}
