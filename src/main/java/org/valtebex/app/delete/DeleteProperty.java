/*
 * Deletes one property on the server in the background and tells the edit-property screen the
 * outcome: propertyDeleted when GetResult returns true, connectionError otherwise.
 */
package org.valtebex.app.delete;

import android.os.AsyncTask;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;
import org.valtebex.app.view_controllers.EditPropertyViewController;

public class DeleteProperty extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	boolean result;
	
	@Override
	protected void onPreExecute() {
		// Fetched here, on the UI thread before doInBackground starts, because doInBackground
		// needs it to build the base URL.
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		String stringUrl=appDelegate.getDefaultUrl()+"/Delete/deleteProperty.php?property="+params[0];
		GetResult getResult=new GetResult();
		result=getResult.getRESTFileContent(stringUrl,"-->PropertyDeleted<--");
		return "finished";
	}
	@Override
	protected void onPostExecute(String resultString) {
		// result is written in doInBackground and read here; AsyncTask runs this only after
		// doInBackground has returned.
		if(result)
			EditPropertyViewController.getEditPropertyViewController().propertyDeleted();
		else
			EditPropertyViewController.getEditPropertyViewController().connectionError();		
	}
}
