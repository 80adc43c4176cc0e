/*
 * Downloads the commodity list for a language code and turns each JSON entry into a Commodity on
 * the background thread. On the UI thread it stores a non-empty list in AppDelegate and tells
 * MainActivity. The field list in AppDelegate is cleared on every completion, even when nothing
 * was loaded.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.app.MainActivity;
import org.valtebex.app.model.Commodity;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommodities extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	ArrayList<Commodity> array;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser=new JSONParser();
		String stringUrl=appDelegate.getDefaultUrl()+"/Get/getCommodities.php?language="+params[0];
		JSONObject json=jParser.getJSONFromUrl(stringUrl);
		
		array=new ArrayList<Commodity>();
		
		// A null response leaves array empty, so onPostExecute skips the commodity update.
		if(json!=null){
			try {
				JSONArray commodities=json.getJSONArray("Commodities");
	
				if(commodities!=null){
					
					for(int i=0;i<commodities.length();i++){
						JSONObject j=commodities.getJSONObject(i);
						
						Commodity commodity=new Commodity();
						
						commodity.setCommodityId(j.getInt("id"));
						commodity.setDescription(j.getString("description"));
						commodity.setGddBaseTemp(j.getDouble("gddbasetemp"));
						commodity.setCicle(j.getInt("ciclo"));
						// Only the exact string "Y" sets chillHours; "N", "y" or any other value
						// leaves it false.
						String hasChill=j.getString("chillHours");
						commodity.setChillHours(false);
						if(hasChill.equals("Y"))
							commodity.setChillHours(true);
										
						array.add(commodity);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "finished";
	}
	@Override
	protected void onPostExecute(String result) {
		appDelegate.setArrayFields(new ArrayList<>());
		// With an empty list, the stored commodities and MainActivity are left as they were.
		if(array.size()>0){
			appDelegate.setArrayCommodities(array);
			MainActivity mainActivity=MainActivity.getMainActivity();
			mainActivity.commoditiesLoaded();
		}		
	}
}
