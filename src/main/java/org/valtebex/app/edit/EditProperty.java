package org.valtebex.app.edit;

import android.net.Uri;
import android.os.AsyncTask;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;
import org.valtebex.app.view_controllers.EditPropertyViewController;

public class EditProperty extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	boolean result;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		// Parameter order is fixed: name, lat, lon, station, then the property id; the name is
		// URL-encoded, the other values are appended as given.
		String stringUrl=appDelegate.getDefaultUrl()+"/Edit/editProperty.php?name="+Uri.encode(params[0])+"&lat="+params[1]+"&lon="+params[2]+"&station="+params[3]+"&property="+params[4];
		GetResult getResult=new GetResult();
		result=getResult.getRESTFileContent(stringUrl,"-->PropertyUpdated<--");

		return "finished";
	}
	/**
	 * Only the "-->PropertyUpdated<--" marker counts as success; otherwise the controller gets
	 * connectionError.
	 */
	@Override
	protected void onPostExecute(String resultString) {
		if(result)
			EditPropertyViewController.getEditPropertyViewController().propertyEdited();
		else
			EditPropertyViewController.getEditPropertyViewController().connectionError();		
	}
}
