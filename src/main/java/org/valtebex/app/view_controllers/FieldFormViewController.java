/*
 * Runs the shared form behind the add and edit screens for farms and fields. onCreate calls the
 * subclass's loadValues to set the flags and starting values, and then setupList builds the rows
 * from them. Each choice, date or location change writes a member and rebuilds the list. Save
 * reads the typed text, runs check, shows a progress dialog and calls the subclass's save. The
 * subclasses' success callbacks call reloadAndClose and failures go to connectionError, and both
 * dismiss that dialog. The choice lists, the default position and the selected farm, field and
 * user all come from the AppDelegate instance.
 */
package org.valtebex.app.view_controllers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.valtebex.app.R;
import org.valtebex.app.get.GetPropertiesFields;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterEditField;
import org.valtebex.app.list_setup.ListItemAction;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemInputText;
import org.valtebex.app.list_setup.ListItemSubtitle;
import org.valtebex.app.list_setup.ListSection;
import org.valtebex.app.model.Commodity;
import org.valtebex.app.model.Property;
import org.valtebex.app.model.SoilType;
import org.valtebex.app.model.Station;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.DateMethods;
import org.valtebex.app.util.Messages;

/**
 * The form shared by the add/edit field and add/edit farm screens: which rows show is set by
 * the subclass in loadValues(); a row tap opens its choice, save checks then calls save().
 */
public abstract class FieldFormViewController extends ActionBarActivity {
	
	/**
	 * These are row tags: input rows are read back by tag in readInputs, subtitle rows pass their
	 * tag to choose, and the delete row carries TAG_DELETE.
	 */
	static final int TAG_NAME = 0;
	static final int TAG_PROPERTY_NAME = 1;
	static final int TAG_COMMODITY = 2;
	static final int TAG_SOIL = 3;
	static final int TAG_IRRIGATED = 4;
	static final int TAG_PLANTING = 5;
	static final int TAG_HARVEST = 6;
	static final int TAG_LOCATION = 7;
	static final int TAG_STATION = 8;
	static final int TAG_DELETE = 9;
	
	AppDelegate appDelegate;
	Context mContext;
	ListAdapterEditField adapter;
	ListView listView;
	ArrayList<Item> items = new ArrayList<Item>();
	ProgressDialog pg;
	
	/**
	 * adding is passed to the date picker. The three show flags, set in loadValues, decide which
	 * rows setupList builds.
	 */
	boolean adding;
	boolean showProperty;
	boolean showField;
	boolean showDelete;
	
	String name = "";
	String propertyName = "";
	String pdate = "";
	String hdate = "";
	Integer commodityId;
	String commodityName = "";
	/**
	 * The add screen sends this value as it stands until a commodity is chosen; chosen then
	 * replaces it with that commodity's getCicle value.
	 */
	String maturity = "0";
	Integer soilId;
	String soilName = "";
	boolean irrigated;
	/**
	 * Null until set. A null latitude shows an empty location row and makes check ask for a
	 * location.
	 */
	Double latitude;
	Double longitude;
	Integer station;
	String stationName = "";
	/**
	 * Set to 1 while the planting date is being picked and 2 for harvest; choose sets it before
	 * the picker opens.
	 */
	Integer dateId;
	
	// Sets the shown rows, the title, the static instance and the starting values
	abstract void loadValues();
	
	abstract void save();
	
	void delete(){
	}
	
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
		
		// loadValues runs first because the rows depend on the flags and values it sets. setupList
		// must also come after the findViewById below, since it sets the adapter on listView.
		loadValues();
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position < items.size()){
					Item i = items.get(position);
					if(i.isItemSubtitle()){
						choose(((ListItemSubtitle)i).getTag());
					}
					// The only action row is the delete row.
					if(i.isItemAction()){
						askDelete();
					}
				}
			}
		});
		
		setupList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Back from SelectLocationViewController with a point tapped
		if(appDelegate.isLocationSelected()){
			// Clearing the flag first means a later resume does not overwrite the location again.
			appDelegate.setLocationSelected(false);
			latitude = appDelegate.getTempFieldLatitude();
			longitude = appDelegate.getTempFieldLongitude();
			setupList();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		if (id == R.id.action_save) {
			// Typed text lives in the adapter rows, so it is copied out before check reads it.
			readInputs();
			String message = check();
			if(message != null){
				Messages.showMessage(mContext, message);
			}
			else{
				// Dismissed later by reloadAndClose or connectionError.
				pg = ProgressDialog.show(mContext, null, getString(R.string.loading));
				save();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void setupList(){
		readInputs();
		items.clear();
		
		if(showProperty){
			items.add(new ListSection(getString(R.string.section_farm)));
			items.add(new ListItemInputText(propertyName, getString(R.string.placeholder_farm_name), TAG_PROPERTY_NAME));
			addLocationRows();
		}
		if(showField){
			items.add(new ListSection(getString(R.string.section_field)));
			items.add(new ListItemInputText(name, getString(R.string.placeholder_field_name), TAG_NAME));
			items.add(new ListItemSubtitle(getString(R.string.commodity), commodityName, TAG_COMMODITY, 0));
			items.add(new ListItemSubtitle(getString(R.string.soil_type), soilName, TAG_SOIL, 0));
			items.add(new ListItemSubtitle(getString(R.string.irrigation_management), getString(irrigated ? R.string.irrigated : R.string.rainfed), TAG_IRRIGATED, 0));
			items.add(new ListItemSubtitle(getString(R.string.planting_date), pdate, TAG_PLANTING, 0));
			items.add(new ListItemSubtitle(getString(R.string.harvest_date), hdate, TAG_HARVEST, 0));
			// A new farm's first field takes the farm's location and station
			if(!showProperty){
				// Otherwise the field gets its own location and station rows, so those rows appear
				// exactly once.
				addLocationRows();
			}
		}
		if(showDelete){
			items.add(new ListItemBlank());
			// Edit-field screens show field rows and so get the field label; the farm editor shows
			// only farm rows.
			items.add(new ListItemAction(getString(showField ? R.string.delete_field : R.string.delete_farm), TAG_DELETE));
		}
		
		adapter = new ListAdapterEditField(mContext, items);
		listView.setAdapter(adapter);
	}
	
	void addLocationRows(){
		String location = "";
		if(latitude != null){
			// Rounds to at most five decimals and drops trailing zeros, so 40.1234567 shows as
			// 40.12346 and 40.5 as 40.5.
			DecimalFormat df = new DecimalFormat("#.#####");
			location = getString(R.string.lat) + ": " + df.format(latitude) + "   " + getString(R.string.lon) + ": " + df.format(longitude);
		}
		items.add(new ListItemSubtitle(getString(R.string.location), location, TAG_LOCATION, 0));
		items.add(new ListItemSubtitle(getString(R.string.station), stationName, TAG_STATION, 0));
	}
	
	// Keeps what is typed when the list is rebuilt
	void readInputs(){
		// The adapter is null only before the first setupList, so the values set in loadValues are
		// not overwritten on the first build.
		if(adapter != null){
			name = adapter.getText(TAG_NAME);
			propertyName = adapter.getText(TAG_PROPERTY_NAME);
		}
	}
	
	void usePropertyLocation(){
		Property p = appDelegate.getPropertySelected();
		latitude = p.getLatitude();
		longitude = p.getLongitude();
		station = p.getStation();
		stationName = p.getStationName();
	}
	
	// The message of the first missing value, or null
	String check(){
		Messages m = new Messages(mContext);
		// The checks run in order and the first failure wins, so a new farm with no name and no
		// location reports only the missing farm name.
		if(showProperty && propertyName.length() == 0){
			return m.getTypePropertyName();
		}
		if(showField && name.length() == 0){
			return m.getTypeFieldName();
		}
		if(showField && (pdate.length() == 0 || hdate.length() == 0)){
			return m.getSelectPlantingAndHarvestDate();
		}
		if(latitude == null){
			return m.getSelectLocation();
		}
		// Commodity and soil matter only when the field rows show, but a station is needed in
		// every mode.
		if(station == null || (showField && (commodityId == null || soilId == null))){
			return m.getEnterAllFields();
		}
		return null;
	}
	
	void choose(final Integer tag){
		if(tag == TAG_PLANTING || tag == TAG_HARVEST){
			dateId = (tag == TAG_PLANTING) ? 1 : 2;
			// The picker opens at that row's current date and is also given the adding flag.
			new DateMethods().settingDatePicker(mContext, dateId, (dateId == 1) ? pdate : hdate, adding).show();
			return;
		}
		if(tag == TAG_LOCATION){
			// The picker starts at the current point, or at the app's default position when none
			// is set yet.
			appDelegate.setTempFieldLatitude(latitude != null ? latitude : appDelegate.getDefaultPosition().latitude);
			appDelegate.setTempFieldLongitude(longitude != null ? longitude : appDelegate.getDefaultPosition().longitude);
			// Cleared so that onResume only applies a point the picker itself marks as selected.
			appDelegate.setLocationSelected(false);
			Intent intent = new Intent(mContext, SelectLocationViewController.class);
			mContext.startActivity(intent);
			return;
		}
		
		// Names are added in the same order as the AppDelegate lists, so the tapped index maps
		// straight back to an entry in chosen.
		ArrayList<String> names = new ArrayList<String>();
		if(tag == TAG_COMMODITY){
			for(Commodity c : appDelegate.getArrayCommodities()) names.add(c.getDescription());
		}
		if(tag == TAG_SOIL){
			for(SoilType s : appDelegate.getArraySoilTypes()) names.add(s.getDescription());
		}
		if(tag == TAG_STATION){
			for(Station s : appDelegate.getArrayStations()) names.add(s.getName());
		}
		if(tag == TAG_IRRIGATED){
			names.add(getString(R.string.irrigated));
			// Index 0 is irrigated and index 1 is rainfed, which matches irrigated = (which == 0)
			// in chosen.
			names.add(getString(R.string.rainfed));
		}
		
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				chosen(tag, which);
				setupList();
			}
		});
		alert.show();
	}
	
	void chosen(Integer tag, int which){
		if(tag == TAG_COMMODITY){
			// which indexes the same list the names came from, so which 2 picks the third
			// commodity.
			Commodity c = appDelegate.getArrayCommodities().get(which);
			commodityId = c.getCommodityId();
			commodityName = c.getDescription();
			// Choosing a commodity also sets maturity, which the add screen sends.
			maturity = c.getCicle() + "";
		}
		if(tag == TAG_SOIL){
			SoilType s = appDelegate.getArraySoilTypes().get(which);
			soilId = s.getSoilId();
			soilName = s.getDescription();
		}
		if(tag == TAG_STATION){
			Station s = appDelegate.getArrayStations().get(which);
			station = s.getStationId();
			stationName = s.getName();
		}
		if(tag == TAG_IRRIGATED){
			irrigated = (which == 0);
		}
	}
	
	// DateMethods calls it with MM/dd/yyyy for the date being set (1 planting, 2 harvest)
	public void setNewDate(String data){
		if(dateId == 1){
			pdate = data;
		}
		else{
			hdate = data;
		}
		setupList();
	}
	
	void askDelete(){
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setMessage(getString(R.string.delete_confirm));
		alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Shown before delete so the subclass callback can dismiss it. The base delete
				// does nothing, so only screens that override it send a request.
				pg = ProgressDialog.show(mContext, null, getString(R.string.loading));
				delete();
			}
		});
		alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alert.show();
	}
	
	// After a success: the farms reload and the screen closes
	void reloadAndClose(){
		// Null-checked because pg is set only when a save or delete starts.
		if(pg != null){
			pg.dismiss();
		}
		// Starts the farm reload with the user's id and language before the screen finishes.
		new GetPropertiesFields().execute(appDelegate.getUser().getUserId().toString(), appDelegate.getLanguage());
		finish();
	}
	
	public void connectionError(){
		if(pg != null){
			pg.dismiss();
		}
		// The screen stays open with its values, so the user can save again.
		Messages m = new Messages(mContext);
		Messages.showMessage(mContext, m.getConnectionError());
	}
}
