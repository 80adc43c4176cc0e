/*
 * Checks a username and password against the server and reports the outcome to whichever
 * login-related screens exist. doInBackground sends both values, sets the connected flag and
 * builds a User from the "User" array; onPostExecute stores that user and passes the flag to each
 * screen that exists.
 */
package org.valtebex.app.get;

import android.net.Uri;
import android.os.AsyncTask;

import org.valtebex.app.MainActivity;
import org.valtebex.app.model.User;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.JSONParser;
import org.valtebex.app.view_controllers.LoginViewController;
import org.valtebex.app.view_controllers.RegisterViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUser extends AsyncTask<String, Integer, String> {
	AppDelegate appDelegate;
	User user;
	/**
	 * True as soon as the "User" array is read, even when it is empty; in that case the user stays
	 * null, so connected alone does not mean a user was found.
	 */
	boolean connected = false;

	@Override
	protected void onPreExecute() {
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		JSONParser jParser = new JSONParser();
		// Uri.encode keeps characters such as '&' or '=' in the username or password from breaking
		// the query string.
		String urlString = appDelegate.getDefaultUrl() + "/Get/getUser.php?username=" + Uri.encode(params[0]) + "&password=" + Uri.encode(params[1]);
		JSONObject json = jParser.getJSONFromUrl(urlString);
		if (json != null) {
			// Parsing Json
			try {
				JSONArray jsonArray = json.getJSONArray("User");
				if (jsonArray != null) {
					connected = true;
					// With several elements, only the last one becomes the stored user.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						user = new User();
						user.setUserId(j.getInt("id"));
						user.setEmail(j.getString("login"));
						user.setPassword(j.getString("pass"));
						user.setValid(j.getString("valid"));
						user.setCooperative(j.getInt("coop"));
					}

					return "finished";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "finished";
	}

	@Override
	protected void onPostExecute(String result) {
		// A null user leaves any previously stored user in place.
		if (user != null)
			appDelegate.setUser(user);

		// Each screen is notified only if it currently exists; several may be notified in one run.
		if (LoginViewController.getLoginViewController() != null)
			LoginViewController.getLoginViewController().userLoaded(connected);

		if (RegisterViewController.getRegisterViewController() != null)
			RegisterViewController.getRegisterViewController().userLoaded(connected);

		if (MainActivity.getMainActivity() != null)
			MainActivity.getMainActivity().userLoaded(connected);
	}
}
