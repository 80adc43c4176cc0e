package org.valtebex.app.edit;

import android.net.Uri;
import android.os.AsyncTask;

import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.GetResult;
import org.valtebex.app.view_controllers.EditFieldViewController;

public class EditField extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	boolean result;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		// Parameter order is fixed: name, pdate, hdate, crop, soil, dw, field, irrigated,
		// maturity, latitude, longitude, station, vgiradius; the name is URL-encoded, the other
		// values are appended as given.
		String stringUrl=appDelegate.getDefaultUrl()+"/Edit/editField.php?name="+Uri.encode(params[0])+"&pdate="+params[1]+"&hdate="+params[2]+"&crop="+params[3]+"&soil="+params[4]+"&dw="+params[5]+"&field="+params[6]+"&irrigated="+params[7]+"&maturity="+params[8]+"&latitude="+params[9]+"&longitude="+params[10]+"&station="+params[11]+"&vgiradius="+params[12];
		GetResult getResult=new GetResult();
		result=getResult.getRESTFileContent(stringUrl,"-->FieldUpdated<--");

		return "finished";
	}
	/**
	 * Only the "-->FieldUpdated<--" marker counts as success; otherwise the controller gets
	 * connectionError.
	 */
	@Override
	protected void onPostExecute(String resultString) {
		if(result)
			EditFieldViewController.getEditFieldViewController().fieldEdited();
		else
			EditFieldViewController.getEditFieldViewController().connectionError();		
	}
}
