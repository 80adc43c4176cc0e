/*
 * Stateless unit conversions; each method unboxes its Double argument, so passing null throws
 * NullPointerException.
 */
package org.valtebex.app.util;

public class Converter {
	
	public Double convertCelsiusToFahrenheit(Double celsius){
		// For example, 100 gives 212.
		return (celsius * 9 / 5) + 32;
	}
	
	public Double convertFahreintToCelsius(Double fahrenheit){
		return (fahrenheit - 32) / 1.8;
	}
	
	public Double convertMeterPerSecondToKilometersPerHour(Double meterperseconds){
		return meterperseconds * 3600 / 1000;
	}
	
	public Double convertMilimitersToInches(Double milimeters){
		return milimeters / 25.4;
	}
	
	public Double convertMilesToKilometers(Double miles){
		return miles * 1.60934;
	}
	
	public Double convertKilometersToMiles(Double kilometers){
		return kilometers * 0.621371;
	}
	
	public Double convertGddCelsiusToGddFahreint(Double gddcelsius){
		// No 32 offset: a degree-day total is a temperature difference, so 10 becomes 18.
		return gddcelsius * 1.8;
	}

}
