/*
 * One weather reading for a station: the date as text, and temp, rh, dew, wind, winddir and rain,
 * all boxed so any of them may be null. It keeps both the station id and a Station object. Setting
 * one does not update the other, so the two can disagree if only one is set.
 */
package org.valtebex.app.model;

public class Weather {

	private Integer stationId;
	private String date;
	private Double temp;
	private Double rh;
	private Double dew;
	private Double wind;
	private Double winddir;
	private Double rain;
	private Station station;

	public Integer getStationId() {
		return stationId;
	}

	public void setStationId(Integer stationId) {
		this.stationId = stationId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Double getTemp() {
		return temp;
	}

	public void setTemp(Double temp) {
		this.temp = temp;
	}

	public Double getRh() {
		return rh;
	}

	public void setRh(Double rh) {
		this.rh = rh;
	}

	public Double getDew() {
		return dew;
	}

	public void setDew(Double dew) {
		this.dew = dew;
	}

	public Double getWind() {
		return wind;
	}

	public void setWind(Double wind) {
		this.wind = wind;
	}

	public Double getWinddir() {
		return winddir;
	}

	public void setWinddir(Double winddir) {
		this.winddir = winddir;
	}

	public Double getRain() {
		return rain;
	}

	public void setRain(Double rain) {
		this.rain = rain;
	}

	public Station getStation() {
		return station;
	}

	public void setStation(Station station) {
		this.station = station;
	}
}
