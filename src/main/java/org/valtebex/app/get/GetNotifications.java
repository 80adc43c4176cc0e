/*
 * Fetches recent notifications for a user and token and maps each JSON entry onto a Notification,
 * with the property as the father and the field as the child. A non-empty result goes to
 * AppDelegate, and then the notifications screen is notified if it exists.
 */
package org.valtebex.app.get;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.app.model.Notification;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.NotificationsViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotifications extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	ArrayList<Notification> array;
	
	@Override
	protected void onPreExecute() {
		appDelegate=AppDelegate.getInstance();
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		JSONParser jParser=new JSONParser();
		// User and token are appended to the query as given.
		String stringUrl=appDelegate.getDefaultUrl()+"/Get/getRecentNotifications.php?user="+params[0]+"&token="+params[1];
		JSONObject json=jParser.getJSONFromUrl(stringUrl);
		
		array=new ArrayList<Notification>();
		
		if(json!=null){
			try {
				JSONArray notifications=json.getJSONArray("Notifications");
				
				if(notifications!=null){
					for(int i=0;i<notifications.length();i++){
						JSONObject j=notifications.getJSONObject(i);
						
						Notification notification=new Notification();
						
						notification.setNotificationId(j.getInt("idnotification"));
						notification.setDescription(j.getString("description"));
						notification.setDate(j.getString("n_date"));
						// "property" is read as an int id, while "field" and "property_name" are
						// kept as names.
						notification.setFather(j.getInt("property"));
						notification.setChildName(j.getString("field"));
						notification.setFatherName(j.getString("property_name"));
						
						array.add(notification);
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
		// An empty result, whether from no notifications or a failed request, keeps the previously
		// stored list; the screen is still notified.
		if(array.size()>0)
			appDelegate.setArrayNotifications(array);
		
		NotificationsViewController notificationView=NotificationsViewController.getNotificationsViewController(); 
		if(notificationView!=null)
			notificationView.notificationsLoaded();
	}
}
