/*
 * Logs a forecast view to the server in the background, taking the station and property from
 * either AppDelegate's property forecast or its station forecast; the reply is discarded.
 */
package org.valtebex.app.set;

import android.os.AsyncTask;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;

public class SetLogForecast extends AsyncTask<String, Integer, String>{
	
    boolean result;
    AppDelegate appDelegate;
    
	@Override
    protected void onPreExecute(){
		appDelegate = appDelegate.getInstance();
		super.onPreExecute();    
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		// These defaults describe a station forecast: type S and property 0.
		String typeForecast = "S";
		Integer stationId = 0;
		Integer propertyId = 0;
		
		// For a property forecast the station comes from the property itself, so a property with
		// station 12 and id 5 sends station=12, type=P and property=5.
		if(appDelegate.isPropertyForecast()){
			typeForecast = "P";
			stationId = appDelegate.getPropertyForecast().getStation();
			propertyId = appDelegate.getPropertyForecast().getPropertyId();
		}else{
			stationId = appDelegate.getStationForecast().getStationId();
		}
		
		GetResult jParser = new GetResult();
		
		String dataUrl = appDelegate.getDefaultUrl() + 
				         "/LogAccess/setLogForecast.php" +
                         "?user=" + appDelegate.getUser().getUserId() +
				         "&device=" + appDelegate.getDevice() +
				         "&os=" + appDelegate.getOsversion() +
				         "&station=" + stationId +
				         "&type=" + typeForecast +
                         "&property=" + propertyId;
				
		jParser.getRESTFileContent(dataUrl, "");

		return "finished";
	}
	
	@Override
	protected void onPostExecute(String result) {}
}
