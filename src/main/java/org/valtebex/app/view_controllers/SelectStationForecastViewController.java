/*
 * Lists the user's farms and weather stations from AppDelegate and lets one be picked as the
 * forecast source. Picking a row stores the matching Property or Station in AppDelegate and saves
 * its id plus a "Y"/"N" flag telling which kind was chosen, then closes the screen. setupList
 * builds the rows from AppDelegate's arrays, and the click handler reads them back through items
 * and the row id.
 */
package org.valtebex.app.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.valtebex.app.R;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterSelectStationForecast;
import org.valtebex.app.list_setup.ListItemText;
import org.valtebex.app.list_setup.ListSection;
import org.valtebex.app.model.Property;
import org.valtebex.app.model.Station;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.SavePreferences;

public class SelectStationForecastViewController extends ActionBarActivity {
	
	public SelectStationForecastViewController (){
		
	}
	
	/**
	 * Set to the newest screen in onCreate and reachable through the static getter.
	 */
	private static SelectStationForecastViewController selectStationViewController;
	
	ListAdapterSelectStationForecast adapter;
	ListView listView;
	
	Context mContext;
	AppDelegate appDelegate;
	
	SavePreferences savePreferences = new SavePreferences();
	
	ArrayList <Item> items = new ArrayList<Item>();	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_select_station);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
			
		appDelegate = AppDelegate.getInstance();
		
		mContext = this;
		selectStationViewController = this;
		
		setTitle(getResources().getString(R.string.action_select));
				
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				
				if (position < items.size()){
					
					Item i = items.get(position);
					
					// Rows that are not text items are ignored, and the screen stays open.
					if (i.isItemText()){
						
						ListItemText l = (ListItemText) i;
						
						// 1 = farm (property), 2 = station
						switch (l.getIndex()){
												
							// The array is indexed by the row id, not the list position, so the
							// adapter's ids must equal each row's place within its own property or
							// station list. For example, with two farms the first station sits at
							// position 4 (after two headers and two farm rows) but must have id 0.
							case 1:
								appDelegate.setPropertyForecast(appDelegate.getArrayProperties().get((int)id));
								savePreferences.SavePreferencesInteger("property_forecast", appDelegate.getPropertyForecast().getPropertyId(), mContext);
								savePreferences.SavePreferencesString("is_property_forecast", "Y", mContext);
								// The boolean overload records which kind of source is active, and
								// matches the "Y" saved just above.
								appDelegate.setPropertyForecast(true);
								break;
							
							case 2:
								appDelegate.setStationForecast(appDelegate.getArrayStations().get((int)id));
								savePreferences.SavePreferencesInteger("station_forecast", appDelegate.getStationForecast().getStationId(), mContext);
								savePreferences.SavePreferencesString("is_property_forecast", "N", mContext);
								appDelegate.setPropertyForecast(false);
								break;
								
							default:
								break;
								
						}
						
						// Reached for every text row, including an unknown kind, which closes the
						// screen without changing the selection.
						finish();
						
					}
					
				}
				
			}
		});
		
		setupList();
		
	}
	
	public static SelectStationForecastViewController getSelectStationViewController() {
		return selectStationViewController;
	}

	public static void setSelectStationViewController(SelectStationForecastViewController selectStationViewController) {
		SelectStationForecastViewController.selectStationViewController = selectStationViewController;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void setupList(){
		
		items.clear();
		
		// The farm header is added only when at least one property exists. The station header is
		// always added, even when there are no stations.
		if (appDelegate.getArrayProperties().size() > 0){
			items.add(new ListSection(getResources().getString(R.string.section_farms)));
		}
		
		for (int j = 0; j < appDelegate.getArrayProperties().size(); j ++){
			
			Property s = appDelegate.getArrayProperties().get(j);
			// Rows follow array order, so each kind's rows keep the order of its AppDelegate list.
			items.add(new ListItemText(s.getDescription(), s.getIndex(), 1));
			
		}
		
		items.add(new ListSection(getResources().getString(R.string.section_stations)));
		
		for (int i = 0; i < appDelegate.getArrayStations().size(); i ++){
			
			Station s = appDelegate.getArrayStations().get(i);
			items.add(new ListItemText(s.getName(), s.getTag(), 2));
			
		}
		
		adapter = new ListAdapterSelectStationForecast(mContext, items);
		
		listView.setAdapter(adapter);
			
	}
	
}
