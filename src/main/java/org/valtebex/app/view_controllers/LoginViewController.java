/*
 * Shows the sign-in form as a list of rows, checks the typed email and password, and sends the
 * email and the password (run through m.md5) with GetUser while a progress dialog spins.
 * userLoaded takes the outcome: with a user in AppDelegate it stores the id, email and password in
 * preferences, registers the device token, asks MainActivity to load stations and closes;
 * otherwise it shows a mismatch or connection message. The static loginViewController lets code
 * outside the activity reach the live screen, and gettingData blocks a second sign-in while one is
 * pending. Row taps open the forgot-password dialog or the registration screen.
 */
package org.valtebex.app.view_controllers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.valtebex.app.MainActivity;
import org.valtebex.app.ManageCloudMessage;
import org.valtebex.app.R;
import org.valtebex.app.get.GetUser;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterLogin;
import org.valtebex.app.list_setup.ListItemAction;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemInputText;
import org.valtebex.app.list_setup.ListSection;
import org.valtebex.app.set.SetPasswordChangeRequest;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.DateMethods;
import org.valtebex.app.util.Md5Encrypt;
import org.valtebex.app.util.Messages;
import org.valtebex.app.util.SavePreferences;

public class LoginViewController extends ActionBarActivity {
	SavePreferences savePreferences = new SavePreferences();
	AppDelegate appDelegate;
	Context mContext;
	/**
	 * Set in onCreate and cleared in onDestroy, but only when it still points at this instance.
	 */
	private static LoginViewController loginViewController;
	ListAdapterLogin adapter;
	ListView listView;
	DateMethods dm = new DateMethods();
	ArrayList<Item> items = new ArrayList<Item>();
	ProgressDialog pg;
	/**
	 * True from the start of loadUser until validation rejects the input or userLoaded runs; the
	 * sign-in menu action does nothing while it is set.
	 */
	boolean gettingData;
	ManageCloudMessage manage = new ManageCloudMessage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_login);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		appDelegate = AppDelegate.getInstance();
		mContext = this;
		loginViewController = this;
		setTitle(mContext.getResources().getString(R.string.app_name));
		
		

        listView = (ListView) findViewById(R.id.listview);
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Only rows backed by an item are handled; action tag 2 opens the forgot-password
				// dialog, tag 3 opens registration, and every other row does nothing on tap.
				if(position < items.size()){
					Item i = items.get(position);
					
					if(i.isItemAction()){
						ListItemAction item = (ListItemAction)i;
						if(item.getTag() == 2){
							forgotPassword();
						}
						if(item.getTag() == 3){
							openRegistration();
						}
					}
				}	
			}
		});
		setupList();
	}
	
	public static LoginViewController getLoginViewController(){
		return loginViewController;
	}
	
	public static void setLoginViewController(LoginViewController r) {
		loginViewController = r;
	}
	
	// A closed login screen no longer answers the user loads that follow
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The identity check keeps a newer login screen, created before this one is destroyed,
		// from losing its reference.
		if (loginViewController == this)
			loginViewController = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	//Menu actions
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		
		switch (id) {
		case android.R.id.home:{
			finish();
			return true;
		}
		case R.id.action_sign_in:{
			if(!gettingData){
				loadUser();
			}	
			return true;			
		}	
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	/*
	 * @Description: Adds items to the list
	 */
	public void setupList(){
		items.clear();
		items.add(new ListSection(getResources().getString(R.string.valtebex_account)));
		// Tag 0 is the email input and tag 1 the password input; the action rows below use tags 2
		// and 3, which the click listener in onCreate dispatches on.
		items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_email), 0));
		items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_password), 1));
		items.add(new ListItemBlank());
		items.add(new ListItemAction(getResources().getString(R.string.forgot_password), 2));
		items.add(new ListItemBlank());
		items.add(new ListItemAction(getResources().getString(R.string.register_for_free), 3));
		adapter = new ListAdapterLogin(mContext, items);
		
		String email = PreferenceManager.getDefaultSharedPreferences(LoginViewController.this).getString("user_email", "");
		
		//We check if the user is still logged or not
		if(email.length() > 3){
			adapter.setEmail(email);
			Messages message = new Messages(mContext);
			Messages.showMessage(mContext, message.getConnectionError());
		}
		listView.setAdapter(adapter);

	}
	
	/*
	 * @Description: Validates the typed email and password and starts the login request
	 */
	public void loadUser(){
		// Set first so a repeated menu tap cannot start a second request; each rejecting branch
		// resets it because no response will arrive to do so.
		gettingData = true;
		String email = adapter.getEmail();
		String password = adapter.getPassword();
		
		//Checks if the data is valid
		if(email.length() <= 4 || !email.contains("@") || !email.contains(".") || email.contains(" ")){
			gettingData = false;
			Messages message = new Messages(mContext);
			Messages.showMessage(mContext, message.getTypeValidEmail());
		}
		else if(password.length() < 4){ 
			gettingData = false;
			Messages message = new Messages(mContext);
			Messages.showMessage(mContext, message.getTypeValidPassword());
		}
		else{
			//Starts login proccess and encript the password
			setProgressBarIndeterminateVisibility(true);
			Md5Encrypt m = new Md5Encrypt();
			pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
     		pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
     		pg.show();
			
			GetUser mGetUser = new GetUser();
			// The email and password are read again from the adapter here, not from the locals
			// above, and the password goes through m.md5 before it is sent.
			mGetUser.execute(adapter.getEmail(), m.md5(adapter.getPassword()));
		}
	}
	
	/*
	 * @Description: Gets called when we get a response from the server
	 */
	public void userLoaded(boolean isConnected){
		// Reset before anything else so sign-in can be tried again whichever branch follows.
		gettingData = false;
		
		//We finish progress bar
		if (pg!= null) {
        	pg.dismiss();
        }
		
		//If we got the user we close the activity otherwise we show error message
		if(appDelegate.getUser() != null){
			savePreferences.SavePreferencesInteger("user_id", appDelegate.getUser().getUserId(), mContext); //We save in the preferences the id
			savePreferences.SavePreferencesString("user_email", appDelegate.getUser().getEmail(), mContext); //We save in the preferences the email
			savePreferences.SavePreferencesString("user_password", appDelegate.getUser().getPassword(), mContext); //We save in the preferences the password
			
			manage.setDeviceToken(mContext);
			
			// MainActivity.getMainActivity() must return a live activity here, since its result is
			// used without a null check.
			MainActivity.getMainActivity().getStations();
			
			finish();
		}
		else {
			Messages message = new Messages(mContext);
			if(isConnected){
				Messages.showMessage(mContext, message.getEmailOrPasswordDoesNotMatch());
			}
			else{ //When we cannot connect to the server
				Messages.showMessage(mContext, message.getConnectionError());
			}
		}
	}
	
	/*
	 * @Description: Generates dialog if you forgot the password
	 */
	public void forgotPassword() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage(mContext.getResources().getString(R.string.email_will_be_sent));
		
		final EditText input = new EditText(this);
		input.setHint(mContext.getResources().getString(R.string.type_username));
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		input.setLines(1);
		alert.setView(input);

		alert.setPositiveButton(mContext.getResources().getString(R.string.send), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String email = input.getText().toString();
				final Messages message = new Messages(mContext);
				// Empty input asks for a username; other input must contain "@" and "." and no
				// space, with no length rule unlike loadUser.
				if(email.length() > 0){
					if(!email.contains("@") || !email.contains(".") || email.contains(" ")){
						Messages.showMessage(mContext, message.getTypeValidEmail());
					}
					else{
						// The request runs off the UI thread; its answer is shown back on it
						new AsyncTask<Void, Void, Boolean>() {
							@Override
							protected Boolean doInBackground(Void... params) {
								SetPasswordChangeRequest set = new SetPasswordChangeRequest();
								return set.setPasswordChangeRequest(email);
							}
							
							@Override
							protected void onPostExecute(Boolean result) {
								// A true result from setPasswordChangeRequest shows the sent
								// message; a false result is reported as an unknown user.
								if(result){
									Messages.showMessage(mContext, message.getAnEmailWasSentTo());
								}
								else{
									Messages.showMessage(mContext, message.getUserDoesNotMatch());
								}
							}
						}.execute();
					
					}
				}
				else{
					Messages.showMessage(mContext, message.getTypeUsername());
				}
			}
		});

		// Cancel only closes the dialog.
		alert.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.show(); 
	}
	
	/*
	 * @Description: Open the registration window
	 */
	public void openRegistration(){
		Intent intent = new Intent(mContext, RegisterViewController.class);
		mContext.startActivity(intent);
	}
	
	@Override
	public void onBackPressed(){
		// Back sends the whole task to the background instead of finishing, so this screen cannot
		// be closed with back to reveal the activity beneath; it closes through the home action or
		// a successful sign-in.
		moveTaskToBack(true);
	}

}
