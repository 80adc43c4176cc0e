/*
 * Shows a map at a fixed start point with a pin at the field location held in AppDelegate. One tap
 * picks a new location, which is written back to AppDelegate before the screen closes. The map is
 * set up in onCreate; if that throws, map stays null and no options menu is offered. The single
 * menu item toggles between the normal and hybrid map types, is titled with the type it would
 * switch to, and the choice is saved under "map_type".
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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;

import org.valtebex.app.R;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.SavePreferences;

public class SelectLocationViewController extends ActionBarActivity {
	
	public SelectLocationViewController (){
		
	}
	
	Context mContext;
	AppDelegate appDelegate;
	SavePreferences savePreferences = new SavePreferences();
	
	/**
	 * Kept from onCreateOptionsMenu so switchMapType can retitle item 0. It is only set once the
	 * menu has been created.
	 */
	Menu mainMenu;
	
	/**
	 * Stays null when setup in onCreate throws, and onCreateOptionsMenu checks for that before
	 * touching the map.
	 */
	public GoogleMap map;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_select_location);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		
		appDelegate = AppDelegate.getInstance();
		
		mContext = this;
		
		setTitle(getResources().getString(R.string.select_location));
		
		// Any exception from initializing Maps, finding the fragment or setting up the map is
		// printed and swallowed, so the screen opens without a configured map.
		try {
			
			MapsInitializer.initialize(mContext);
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			setupMap();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_location, menu);
		mainMenu = menu;
		
		// Without a map there is no map type to switch, so no menu is shown
		if (map == null)
			return false;
		
		// App map type: 1 = normal, 2 = hybrid
		switch (appDelegate.getMapType()){
		
			case 1:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				mainMenu.getItem(0).setTitle(mContext.getResources().getString(R.string.action_satellite));
				break;
			case 2:
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				mainMenu.getItem(0).setTitle(mContext.getResources().getString(R.string.action_main));
				break;
		}
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		
		// After switching, this item still falls through to super, so its return value comes from
		// the base class.
		if (id == R.id.action_main){
			
			switchMapType(null);
			
		}
		
		return super.onOptionsItemSelected(item);
	}

	public void setupMap (){
		
		// Initial camera position and zoom
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.630771, -82.265625), 6.0f));
		
		// Turns the zoom controls on
		map.getUiSettings().setZoomControlsEnabled(true);
		
		// Places a pin on the currently stored field location
		LatLng point = new LatLng(appDelegate.getTempFieldLatitude(), appDelegate.getTempFieldLongitude());
		
		// Shows at most five decimals and drops trailing zeros: 29.630771 is shown as 29.63077,
		// and 29.5 as 29.5.
		DecimalFormat df = new DecimalFormat("#.#####");

		map.addMarker(new MarkerOptions()
        .position(point)
        .title(getResources().getString(R.string.lat) + ": " + df.format(point.latitude) + "   " + getResources().getString(R.string.lon) + ": " + df.format(point.longitude))
        .snippet(null)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_field)));		
		
		map.setOnMapClickListener(new GoogleMap.OnMapClickListener(){

			@Override
			public void onMapClick(LatLng point) {
				
				DecimalFormat df = new DecimalFormat("#.#####");
				
				map.addMarker(new MarkerOptions()
		        .position(point)
		        .title(getResources().getString(R.string.lat) + ": " + df.format(point.latitude) + "   " + getResources().getString(R.string.lon) + ": " + df.format(point.longitude))
		        .snippet(null)
		        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_field)));
				// A single tap ends the selection. The tapped point and the selected flag are
				// stored in AppDelegate and the screen closes at once.
				appDelegate.setLocationSelected(true);
				appDelegate.setTempFieldLatitude(point.latitude);
				appDelegate.setTempFieldLongitude(point.longitude);
				
				finish();		
				
			}
						
		});
		
	}
	
	/**
	 * Flips type 1 to 2 (hybrid) or 2 to 1 (normal), updating the map, AppDelegate and the menu
	 * title together. Any other stored type changes nothing but is still saved. Needs both map and
	 * mainMenu to be set.
	 */
	public void switchMapType(View v){
		
		switch (appDelegate.getMapType()){
			
			case 1:
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				appDelegate.setMapType(2);
				mainMenu.getItem(0).setTitle(mContext.getResources().getString(R.string.action_main));
				break;
			case 2:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				appDelegate.setMapType(1);
				mainMenu.getItem(0).setTitle(mContext.getResources().getString(R.string.action_satellite));
				break;
			
		}
		
		savePreferences.SavePreferencesInteger("map_type", appDelegate.getMapType(), mContext);
		
	}

	
}
