/*
 * Collects a new user's first name, last name, email and password in a form, checks them on the
 * spot, then registers the account off the UI thread. On success it loads that user with the same
 * email and password hash. setupList builds the rows, the save action calls setUser, and
 * userLoaded ends the flow once AppDelegate holds a user. A progress dialog stays up from a valid
 * submission until the outcome is known.
 */
package org.valtebex.app.view_controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

import org.valtebex.app.ManageCloudMessage;
import org.valtebex.app.R;
import org.valtebex.app.get.GetUser;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterRegister;
import org.valtebex.app.list_setup.ListItemInputText;
import org.valtebex.app.list_setup.ListSection;
import org.valtebex.app.set.SetUser;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.Md5Encrypt;
import org.valtebex.app.util.Messages;
import org.valtebex.app.util.SavePreferences;

public class RegisterViewController extends ActionBarActivity {
	
	public RegisterViewController(){
		
	}
	
	/**
	 * Set to the latest created screen in onCreate. onDestroy clears it only if it still points at
	 * the instance being destroyed, so an older screen closing never unsets a newer one.
	 */
	private static RegisterViewController registerViewController;
	/**
	 * Created only in setUser and null before the first valid submission, which is why userLoaded
	 * checks it before dismissing.
	 */
	ProgressDialog pg;
	
	ListAdapterRegister adapter;
	ListView listView;
	
	Context mContext;
	AppDelegate appDelegate;
	
	SavePreferences savePreferences = new SavePreferences();
	
	/**
	 * Rows backing the form. Clearing them in setupList keeps a repeat call from doubling the
	 * fields.
	 */
	ArrayList <Item> items = new ArrayList<Item>();
	
	ManageCloudMessage manage = new ManageCloudMessage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_register);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
			
		appDelegate = AppDelegate.getInstance();
		
		mContext = this;
		registerViewController = this;
		
		setTitle(mContext.getString(R.string.action_register));
				
		listView = (ListView) findViewById(R.id.listview);
		
		setupList();
		

	}
	
	public static RegisterViewController getRegisterViewController() {
		return registerViewController;
	}

	public static void setRegisterViewController(RegisterViewController registerViewController) {
		RegisterViewController.registerViewController = registerViewController;
	}
	
	// A closed registration screen no longer answers the user loads that follow
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (registerViewController == this)
			registerViewController = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.action_save: 
	   		 setUser();
	   		 return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void setupList(){
		
		items.clear();
		
		items.add(new ListSection(getResources().getString(R.string.personal_information)));
		
		// The last argument gives each input field its own number, 0 to 4 in form order; section
		// rows carry none.
		items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_name),0));
		items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_lastname),1));
		
		items.add(new ListSection(getResources().getString(R.string.access)));
		items.add(new ListItemInputText("",getResources().getString(R.string.placeholder_email),2));
		items.add(new ListItemInputText("",getResources().getString(R.string.placeholder_password),3));
		items.add(new ListItemInputText("",getResources().getString(R.string.placeholder_retype_password),4));
		
		adapter = new ListAdapterRegister(mContext, items);
		
		listView.setAdapter(adapter);
			
	}
	
	public void setUser(){
				
		// Validate that all fields were filled out
		
		String name = adapter.getName();
		String lastname = adapter.getLastname();
		String email = adapter.getEmail();
		String password = adapter.getPassword();
		String retypePassword = adapter.getRetypePassword();
		
		// Checks run in order and only the first failure is reported: an empty field, then the
		// email shape, then the password length, and last the match with the retyped password. The
		// retyped field needs no empty check, because an empty value can never equal the non-empty
		// password.
		if (name.length() > 0 && lastname.length() > 0 && email.length() > 0 && password.length() > 0){
			
			if (email.length() > 4 && email.contains("@") && email.contains(".") && !email.contains(" ")){
				
				if (password.length() >= 4){
					
					if(password.equals(retypePassword)){
						
						pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
						pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						pg.show();
						
						setProgressBarIndeterminateVisibility(true);
						
						final Md5Encrypt m = new Md5Encrypt();
						
						// The request runs off the UI thread; its answer is handled back on it
						new AsyncTask<Void, Void, Boolean>() {
							
							@Override
							protected Boolean doInBackground(Void... params) {
								SetUser set = new SetUser();
								// The password is sent only as the result of m.md5. The Boolean
								// returned by the server call picks the branch in onPostExecute.
								return set.set(name, lastname, email, m.md5(password));
							}
							
							@Override
							protected void onPostExecute(Boolean result) {
								// On success the dialog is left open, and userLoaded dismisses it
								// after the follow-up load. GetUser gets the same email and hash
								// that were used to register.
								if (result == true){
									
									appDelegate.setReloadData(true);
									GetUser getUser = new GetUser ();
									getUser.execute(email, m.md5(password));
									
									
								} else {
									// A failed registration closes the dialog here, because no
									// user load follows it.
									pg.dismiss();
									Messages message = new Messages(mContext);
									message.showMessage(mContext, message.getConnectionError());
								}
							}
						}.execute();
						
					} else {
						Messages message = new Messages(mContext);
						message.showMessage(mContext, message.getPasswordDoesNotMatch());
					}

				} else {
					Messages message = new Messages(mContext);
					message.showMessage(mContext, message.getPasswordSmall());
				}

			} else {
				Messages message = new Messages(mContext);
				message.showMessage(mContext, message.getEmailNotValid());
			}

		} else {
			Messages message = new Messages(mContext);
			message.showMessage(mContext, message.getEnterAllFields());
		}
		
		
	
	}
	
	/**
	 * When AppDelegate now holds a user, its id is saved under "user_id", the device token is set
	 * and the screen closes. Otherwise the connection error is shown and the form stays open for
	 * another try.
	 */
	public void userLoaded (boolean connected){
		
		if(pg != null){
			pg.dismiss ();
		}
		
		if (appDelegate.getUser() != null){
			
			savePreferences.SavePreferencesInteger("user_id", appDelegate.getUser().getUserId(), mContext);
			manage.setDeviceToken(mContext);
			finish();
		} else {
			Messages message = new Messages(mContext);
			message.showMessage(mContext, message.getConnectionError());
		}
	}
}
