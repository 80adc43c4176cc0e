/*
 * Fetches the current user's notifications and shows them grouped by date and by parent system.
 * onCreate starts GetNotifications with the user id and device token behind a progress bar;
 * notificationsLoaded, reachable through the static reference, hides the bar and builds rows from
 * AppDelegate's notification array. A section row opens each new date, a text row each new parent,
 * and a subtitle row holds each notification, with a count footer when any exist.
 */
package org.valtebex.app.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.valtebex.app.R;
import org.valtebex.app.get.GetNotifications;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterNotifications;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemSubtitle;
import org.valtebex.app.list_setup.ListItemText;
import org.valtebex.app.list_setup.ListSection;
import org.valtebex.app.model.Notification;
import org.valtebex.app.util.AppDelegate;

public class NotificationsViewController extends ActionBarActivity {
	AppDelegate appDelegate;
	Context mContext;
	private static NotificationsViewController notificationsViewController;
	ListAdapterNotifications adapter;
	ListView listView;
	ArrayList<Item> items = new ArrayList<Item>();
	ProgressBar progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_notifications);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		
		 appDelegate = AppDelegate.getInstance();
		 mContext = this;
		 NotificationsViewController.setNotificationsViewController(this);
		 setTitle(mContext.getString(R.string.action_notifications));
		 progress = (ProgressBar)findViewById(R.id.progressBar);
		 listView = (ListView) findViewById(R.id.listview);
		 
		 getNotifications();
	}
	public static NotificationsViewController getNotificationsViewController(){
		return notificationsViewController;
	}
	public static void setNotificationsViewController(NotificationsViewController n) {
		notificationsViewController = n;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	public void getNotifications(){
		// Both the items and the adapter are emptied so the rebuilt list starts blank instead of
		// appending to the old rows.
		items.clear();
		if(adapter != null){
			adapter.clear();
		}	
		progress.setVisibility(View.VISIBLE);
		
		GetNotifications mGetNotifications = new GetNotifications();
		// Expects a logged-in user in AppDelegate, since its id is read without a null check.
		mGetNotifications.execute(appDelegate.getUser().getUserId().toString(), appDelegate.getDeviceToken());
	}
	
	public void notificationsLoaded(){
		progress.setVisibility(View.GONE);
		setupList();
	}
	/*
	 * @Description: Here we set up the data in an ArrayList
	 */
	public void setupList(){ 
		
		ArrayList<String> dates = new ArrayList<String>();
		String previous = "";
		// Starts at 0, but the first notification still gets a parent row because a new date
		// forces one.
		int previousSystem = 0; 
		
		boolean connection = false;
		// Groups break only where consecutive entries differ, so the array should be ordered by
		// date and then by parent. Example: (d1,A),(d1,A),(d1,B),(d2,B) gives section d1, text A,
		// two rows, blank, text B, row, section d2, text B, row.
		for(int i = 0; i < appDelegate.getArrayNotifications().size(); i++){
			connection = true;
			
			Notification n = appDelegate.getArrayNotifications().get(i);
			
			Boolean newDate = false;
			if(!n.getDate().equals(previous)){
				//Here we add the date
				dates.add(n.getDate());
				previous = n.getDate();
				items.add(new ListSection(n.getDate().toUpperCase(Locale.US)));
				newDate = true;
			}
			//We add the system 
			if((previousSystem != n.getFather()) || newDate){
				// A blank spacer separates parent groups within one date, but is not placed right
				// after a section header.
				if(!newDate){
					items.add(new ListItemBlank());
				}
				// The third argument is the notification's position in the array.
				items.add(new ListItemText(n.getFatherName(), 0, i)); 
				previousSystem = n.getFather();
			}
			//We add the notification
			items.add(new ListItemSubtitle(n.getChildName(),  n.getDescription(), 0, 0));
		}
		
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.list_item_text_bottom, null, false);
		TextView footerLabel = (TextView)footerView.findViewById(R.id.main_label);
		footerLabel.setTextSize(14);
		footerLabel.setTextColor(Color.GRAY);
		footerLabel.setTypeface(null, Typeface.NORMAL);
		// connection is true only when at least one notification was seen, so an empty result
		// shows no footer; exactly one notification picks the singular string.
		if(connection){
			if(appDelegate.getArrayNotifications().size() == 1){
				footerLabel.setText(appDelegate.getArrayNotifications().size() + " " + getResources().getString(R.string.notification_listed));
			}
			else{
				footerLabel.setText(appDelegate.getArrayNotifications().size() + " " + getResources().getString(R.string.notifications_listed));
			}
			listView.addFooterView(footerView);
		}
		
		adapter = new ListAdapterNotifications(mContext, items);

		listView.setAdapter(adapter);
	}

}
