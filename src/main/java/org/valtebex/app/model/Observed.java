/*
 * Holds a set of observed weather aggregates as a mutable bean: rain, temperature and gdd values
 * in groups with numeric suffixes, two chill values, a chill date, three extreme-day Integer
 * values and three extreme Double values. Each getter and setter returns or stores the value
 * unchanged. Boxed fields start null, so an aggregate that was never filled reads as null rather
 * than zero.
 */
package org.valtebex.app.model;

public class Observed {

	/**
	 * The rain group has six members (rain1, rain2, rain3, rain7, rain14 and rain30), while temp
	 * and gdd have only suffixes 7, 14 and 30; code that maps a suffix to a field must allow for
	 * suffixes 1, 2 and 3 existing only for rain.
	 */
	private Double rain1;
	private Double rain2;
	private Double rain3;
	private Double rain7;
	private Double rain14;
	private Double rain30;
	private Double temp7;
	private Double temp14;
	private Double temp30;
	private Double gdd7;
	private Double gdd14;
	private Double gdd30;
	private Double chill32;
	private Double chill45;
	/**
	 * chilldate is a raw string with no parsing, so its format is whatever the setter received.
	 */
	private String chilldate;
	/**
	 * The three extreme...days fields are Integers, while extmaxvalue, extminvalue and exrainvalue
	 * are Doubles; their prefixes differ (extreme, ext, ex), so accessor names must be used
	 * exactly as spelled.
	 */
	private Integer extremetmindays;
	private Integer extremetmaxdays;
	private Integer extremeraindays;
	private Double extmaxvalue;
	private Double extminvalue;
	private Double exrainvalue;

	public Double getRain1() {
		return rain1;
	}

	public void setRain1(Double rain1) {
		this.rain1 = rain1;
	}

	public Double getRain2() {
		return rain2;
	}

	public void setRain2(Double rain2) {
		this.rain2 = rain2;
	}

	public Double getRain3() {
		return rain3;
	}

	public void setRain3(Double rain3) {
		this.rain3 = rain3;
	}

	public Double getRain7() {
		return rain7;
	}

	public void setRain7(Double rain7) {
		this.rain7 = rain7;
	}

	public Double getRain14() {
		return rain14;
	}

	public void setRain14(Double rain14) {
		this.rain14 = rain14;
	}

	public Double getRain30() {
		return rain30;
	}

	public void setRain30(Double rain30) {
		this.rain30 = rain30;
	}

	public Double getTemp7() {
		return temp7;
	}

	public void setTemp7(Double temp7) {
		this.temp7 = temp7;
	}

	public Double getTemp14() {
		return temp14;
	}

	public void setTemp14(Double temp14) {
		this.temp14 = temp14;
	}

	public Double getTemp30() {
		return temp30;
	}

	public void setTemp30(Double temp30) {
		this.temp30 = temp30;
	}

	public Double getGdd7() {
		return gdd7;
	}

	public void setGdd7(Double gdd7) {
		this.gdd7 = gdd7;
	}

	public Double getGdd14() {
		return gdd14;
	}

	public void setGdd14(Double gdd14) {
		this.gdd14 = gdd14;
	}

	public Double getGdd30() {
		return gdd30;
	}

	public void setGdd30(Double gdd30) {
		this.gdd30 = gdd30;
	}

	public Double getChill32() {
		return chill32;
	}

	public void setChill32(Double chill32) {
		this.chill32 = chill32;
	}

	public Double getChill45() {
		return chill45;
	}

	public void setChill45(Double chill45) {
		this.chill45 = chill45;
	}

	public String getChilldate() {
		return chilldate;
	}

	public void setChilldate(String chilldate) {
		this.chilldate = chilldate;
	}

	public Integer getExtremetmindays() {
		return extremetmindays;
	}

	public void setExtremetmindays(Integer extremetmindays) {
		this.extremetmindays = extremetmindays;
	}

	public Integer getExtremetmaxdays() {
		return extremetmaxdays;
	}

	public void setExtremetmaxdays(Integer extremetmaxdays) {
		this.extremetmaxdays = extremetmaxdays;
	}

	public Integer getExtremeraindays() {
		return extremeraindays;
	}

	public void setExtremeraindays(Integer extremeraindays) {
		this.extremeraindays = extremeraindays;
	}

	public Double getExtmaxvalue() {
		return extmaxvalue;
	}

	public void setExtmaxvalue(Double extmaxvalue) {
		this.extmaxvalue = extmaxvalue;
	}

	public Double getExtminvalue() {
		return extminvalue;
	}

	public void setExtminvalue(Double extminvalue) {
		this.extminvalue = extminvalue;
	}

	public Double getExrainvalue() {
		return exrainvalue;
	}

	public void setExrainvalue(Double exrainvalue) {
		this.exrainvalue = exrainvalue;
	}
}
