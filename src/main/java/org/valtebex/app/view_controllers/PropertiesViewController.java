/*
 * Lists the farms held in AppDelegate, each as a spacer, a property row, one row per field flagged
 * harvested "Y" or "N", and an add-field action. A tap stores the chosen property, and for a field
 * row also the field, in AppDelegate and opens the edit-field, add-field or edit-property screen.
 * Outside code reaches the live screen through the static reference: gettingProperties empties the
 * list and shows a spinner, and propertiesLoaded rebuilds it. The add action in the action bar
 * opens the new-property screen.
 */
package org.valtebex.app.view_controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import java.text.ParseException;
import java.util.ArrayList;

import org.valtebex.app.R;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterProperties;
import org.valtebex.app.list_setup.ListItemAction;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemField;
import org.valtebex.app.list_setup.ListItemSubtitleImage;
import org.valtebex.app.model.Field;
import org.valtebex.app.model.Property;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.DateMethods;

public class PropertiesViewController extends ActionBarActivity {
	AppDelegate appDelegate;
	Context mContext;
	/**
	 * Lets outside code reach the live screen to call gettingProperties before a reload and
	 * propertiesLoaded after it.
	 */
	private static PropertiesViewController propertiesViewController;
	ListAdapterProperties adapter;
	ListView listView;
	ArrayList<Item> items = new ArrayList<Item>();
	ProgressBar progress;
	ProgressDialog pg;
	boolean gettingData;
	GoogleMap map;
	TextView topBarText;
	Menu mainMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_properties);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		
		 appDelegate = AppDelegate.getInstance();
		 mContext = this;
		 PropertiesViewController.setPropertyViewController(this);
		 setTitle(mContext.getResources().getString(R.string.action_farms));
		 
		 listView = (ListView) findViewById(R.id.listview);
		 progress = (ProgressBar)findViewById(R.id.progressBar);
		 topBarText = (TextView) findViewById(R.id.top_bar_text);
		 
		 topBarText.setText(mContext.getResources().getString(R.string.tap_edit));
		 
		 listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Rows carry the property and field indexes set in setupList, and these are
					// used directly as positions in getArrayProperties() and getFields(), so each
					// model index must match its position in those lists.
					if(position < items.size()){
						Item i = items.get(position);
						
						if(i.isItemField()){
							ListItemField l = (ListItemField)i;
							Property p = appDelegate.getArrayProperties().get(l.getPropertyIndex());
							appDelegate.setPropertySelected(p);
							appDelegate.setFieldSelected(p.getFields().get(l.getFieldIndex()));
							Intent intent = new Intent(mContext, EditFieldViewController.class);
							mContext.startActivity(intent);
						}
						// The action row's tag is its property index, so adding a field starts
						// from the property the row sits under.
						if(i.isItemAction()){
							ListItemAction l = (ListItemAction)i;
							Property p = appDelegate.getArrayProperties().get(l.getTag());
							appDelegate.setPropertySelected(p);
							Intent intent = new Intent(mContext, AddFieldViewController.class);
							mContext.startActivity(intent);
						}
						if(i.isItemSubtitleImage()){
							ListItemSubtitleImage l = (ListItemSubtitleImage)i;
							Property p = appDelegate.getArrayProperties().get(l.getPropertyIndex());
							appDelegate.setPropertySelected(p);
							Intent intent = new Intent(mContext, EditPropertyViewController.class);
							mContext.startActivity(intent);
						}
					}	
				}
			});
		 
		setupList();
	}
	public static PropertiesViewController getPropertyViewController(){
		return propertiesViewController;
	}
	public static void setPropertyViewController(PropertiesViewController p) {
		propertiesViewController = p;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add, menu);
		return true;
	}
	//Menu actions
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		// Starting AddPropertyViewController does not return early; the event still goes on to
		// super below.
		if (id == R.id.action_add) {
			Intent intent = new Intent(mContext, AddPropertyViewController.class);
			mContext.startActivity(intent);
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * setupList hides the spinner again once the data has been rebuilt.
	 */
	public void gettingProperties(){
		cleanListAdapter();
		progress.setVisibility(View.VISIBLE);
	}
	public void propertiesLoaded(){
		setupList();
	}
	public void setupList(){ 
		progress.setVisibility(View.GONE);
		cleanListAdapter();
		
		DateMethods dm = new DateMethods();
		String commodityString = mContext.getResources().getString(R.string.commodity);
		String plantingDateString = mContext.getResources().getString(R.string.planting_date);
		String harvesDateString = mContext.getResources().getString(R.string.harvest_date);
		String soilTypeString = mContext.getResources().getString(R.string.soil_type);
		
		// For example, two properties with one and zero fields give 4 + 3 = 7 rows: spacer,
		// property, field, action, then spacer, property, action.
		for(int i = 0; i< appDelegate.getArrayProperties().size(); i++){
			//Add property
			Property p = appDelegate.getArrayProperties().get(i);
			items.add(new ListItemBlank());
			items.add(new ListItemSubtitleImage(p.getDescription(), p.getStationName(), 0, 0, p.getIndex(), 0, 0));
			for(int j = 0; j < p.getFields().size(); j++){
				String isHarvested = "N";
				Field f = p.getFields().get(j);
				// A harvest date that fails to parse leaves the field marked "N" and prints the
				// stack trace.
				try {
					if(dm.isHarvested(f.getHarvestDate())){
						isHarvested = "Y";
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				//Add field
				items.add(new ListItemField(f.getDescription(), commodityString + " " + f.getCommodity() + "   " + plantingDateString + " " + f.getPlantingdate(), harvesDateString + " " + f.getHarvestDate() + "   " + soilTypeString + " " + f.getSoilType(), isHarvested, p.getIndex(), f.getIndex()));
			}
			//Add the "add field" action
			items.add(new ListItemAction(mContext.getResources().getString(R.string.add_field), p.getIndex()));
		}
		//We check if we have farms or not
		if(appDelegate.getArrayProperties().size() == 0){
			topBarText.setText(mContext.getResources().getString(R.string.no_farms));
		}
		else{
			topBarText.setText(mContext.getResources().getString(R.string.tap_edit));
		}

		adapter = new ListAdapterProperties(mContext, items);

		listView.setAdapter(adapter);
	}
	
	/**
	 * Called both before a reload and at the start of setupList, so rows are never appended to a
	 * previous list.
	 */
	public void cleanListAdapter(){
		items.clear();
		if(adapter != null){
			adapter.clear();
		}	
	}
}
