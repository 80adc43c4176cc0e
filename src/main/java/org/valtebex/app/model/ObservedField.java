/*
 * Holds summary values for one field, grouped by name into rain, temperature, gdd, et, chill and
 * extreme values. It is a plain holder with no logic, and every member starts null and stays null
 * until its setter runs, so readers must check before unboxing. Measured or averaged values are
 * Doubles, the extreme counts are Integers, and chilldate is kept as text rather than as a date
 * type.
 */
package org.valtebex.app.model;

public class ObservedField {

	private Double accumulatedRain;
	private Double dailyMeanRain;
	/**
	 * This count of days is held as a Double, unlike the Integer counts further down, so code
	 * reading it gets a value such as 12.0 rather than 12.
	 */
	private Double daysNoRain;
	private Double maximumMean;
	private Double minimumMean;
	private Double absoluteMaximum;
	private Double absoluteMinimum;
	private Double averageTemperatureRange;
	/**
	 * The class sums nothing itself; accumulatedGdd and accumulatedEt only keep whatever value was
	 * passed to their setters.
	 */
	private Double accumulatedGdd;
	private Double meanArid;
	private Double accumulatedEt;
	private Double dailyMeanEt;
	/**
	 * Stored as text exactly as given; nothing here parses or checks its format, so an empty or
	 * malformed value is kept unchanged.
	 */
	private String chilldate;
	private Double chill32;
	private Double chill45;
	/**
	 * The counts are boxed Integers, so an unset count reads as null rather than 0, and unboxing
	 * it into an int throws NullPointerException.
	 */
	private Integer extremetmindays;
	private Integer extremetmaxdays;
	private Integer extremeraindays;
	private Double extmaxvalue;
	private Double extminvalue;
	private Double exrainvalue;
	/**
	 * The last four values have setters only; nothing in this class returns them.
	 */
	private Integer extTempBigger;
	private Integer extTempSmaller;
	private Double extTempBiggerValue;
	private Double extTempSmallerValue;

	public Double getAccumulatedRain() {
		return accumulatedRain;
	}

	public void setAccumulatedRain(Double accumulatedRain) {
		this.accumulatedRain = accumulatedRain;
	}

	public Double getDailyMeanRain() {
		return dailyMeanRain;
	}

	public void setDailyMeanRain(Double dailyMeanRain) {
		this.dailyMeanRain = dailyMeanRain;
	}

	public Double getDaysNoRain() {
		return daysNoRain;
	}

	public void setDaysNoRain(Double daysNoRain) {
		this.daysNoRain = daysNoRain;
	}

	public Double getMaximumMean() {
		return maximumMean;
	}

	public void setMaximumMean(Double maximumMean) {
		this.maximumMean = maximumMean;
	}

	public Double getMinimumMean() {
		return minimumMean;
	}

	public void setMinimumMean(Double minimumMean) {
		this.minimumMean = minimumMean;
	}

	public Double getAbsoluteMaximum() {
		return absoluteMaximum;
	}

	public void setAbsoluteMaximum(Double absoluteMaximum) {
		this.absoluteMaximum = absoluteMaximum;
	}

	public Double getAbsoluteMinimum() {
		return absoluteMinimum;
	}

	public void setAbsoluteMinimum(Double absoluteMinimum) {
		this.absoluteMinimum = absoluteMinimum;
	}

	public Double getAverageTemperatureRange() {
		return averageTemperatureRange;
	}

	public void setAverageTemperatureRange(Double averageTemperatureRange) {
		this.averageTemperatureRange = averageTemperatureRange;
	}

	public Double getAccumulatedGdd() {
		return accumulatedGdd;
	}

	public void setAccumulatedGdd(Double accumulatedGdd) {
		this.accumulatedGdd = accumulatedGdd;
	}

	public Double getMeanArid() {
		return meanArid;
	}

	public void setMeanArid(Double meanArid) {
		this.meanArid = meanArid;
	}

	public Double getAccumulatedEt() {
		return accumulatedEt;
	}

	public void setAccumulatedEt(Double accumulatedEt) {
		this.accumulatedEt = accumulatedEt;
	}

	public Double getDailyMeanEt() {
		return dailyMeanEt;
	}

	public void setDailyMeanEt(Double dailyMeanEt) {
		this.dailyMeanEt = dailyMeanEt;
	}

	public String getChilldate() {
		return chilldate;
	}

	public void setChilldate(String chilldate) {
		this.chilldate = chilldate;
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

	public void setExtTempBigger(Integer extTempBigger) {
		this.extTempBigger = extTempBigger;
	}

	public void setExtTempSmaller(Integer extTempSmaller) {
		this.extTempSmaller = extTempSmaller;
	}

	public void setExtTempBiggerValue(Double extTempBiggerValue) {
		this.extTempBiggerValue = extTempBiggerValue;
	}

	public void setExtTempSmallerValue(Double extTempSmallerValue) {
		this.extTempSmallerValue = extTempSmallerValue;
	}
}
