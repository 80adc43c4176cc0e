/*
 * Holds one hour of forecast: a time string, a temperature and a rain probability; each field is a
 * String or a boxed Double, so it starts null until set.
 */
package org.valtebex.app.model;

public class HourlyForecast {

	private String time;
	private Double temp;
	private Double rainProb;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Double getTemp() {
		return temp;
	}

	public void setTemp(Double temp) {
		this.temp = temp;
	}

	public Double getRainProb() {
		return rainProb;
	}

	public void setRainProb(Double rainProb) {
		this.rainProb = rainProb;
	}
}
