/*
 * Runs the app's main map screen. On launch it restores saved settings, then either opens the
 * login screen or signs in the stored user. After sign-in it runs background requests in a fixed
 * order (user, stations, weather, properties, commodities, soil types), and each *Loaded method
 * except the last starts the next step. The AppDelegate singleton holds the shared state: the
 * requests fill it, and setupMap reads it to place station and property markers. The gettingData
 * and gettingUser flags stop a refresh or a repeated user reply from starting a second chain, and
 * a static reference lets other code reach this activity.
 */
package org.valtebex.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.valtebex.app.get.GetCommodities;
import org.valtebex.app.get.GetPropertiesFields;
import org.valtebex.app.get.GetSoilTypes;
import org.valtebex.app.get.GetStations;
import org.valtebex.app.get.GetUser;
import org.valtebex.app.get.GetWeather;
import org.valtebex.app.model.Property;
import org.valtebex.app.model.Station;
import org.valtebex.app.model.User;
import org.valtebex.app.model.Weather;
import org.valtebex.app.set.SetLogMain;
import org.valtebex.app.set.SetToken;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.DateMethods;
import org.valtebex.app.util.ManageDeviceLog;
import org.valtebex.app.util.Messages;
import org.valtebex.app.util.SavePreferences;
import org.valtebex.app.view_controllers.AboutViewController;
import org.valtebex.app.view_controllers.DetailViewController;
import org.valtebex.app.view_controllers.FieldDetailViewController;
import org.valtebex.app.view_controllers.ForecastViewController;
import org.valtebex.app.view_controllers.LoginViewController;
import org.valtebex.app.view_controllers.NotificationsViewController;
import org.valtebex.app.view_controllers.PropertiesViewController;

public class MainActivity extends ActionBarActivity {

	/**
	 * Set in onCreate from the map fragment; every map method in this class assumes that step
	 * succeeded.
	 */
	GoogleMap map;
	/**
	 * Created by getStations and dismissed by weatherLoaded or setupMap, so those two must only
	 * run after getStations.
	 */
	ProgressDialog pg;
	Context mContext;
    /**
     * gettingData stays true while a load chain runs so refresh won't start another; gettingUser
     * is true only between loadUser and the first userLoaded call.
     */
    boolean gettingData,gettingUser;
    SavePreferences savePreferences = new SavePreferences();
    User user;
    AppDelegate appDelegate;
    ManageCloudMessage manage = new ManageCloudMessage();
    TextView topBarText;
    /**
     * Stays null until onCreateOptionsMenu captures it, which is why setMapType checks it first.
     */
    Menu mainMenu;
    /**
     * Static handle to the most recently created activity, set in onCreate.
     */
    private static MainActivity mainActiviy;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        
        appDelegate = AppDelegate.getInstance();
        mContext = this;
        MainActivity.setMainActiviy(this);
        topBarText = (TextView) findViewById(R.id.top_bar_text);
        topBarText.setText(mContext.getResources().getString(R.string.loading));
        
        // Any exception from map setup or preference reading is printed and the rest of this block
        // is skipped, but the device log below still runs.
        try{
	        MapsInitializer.initialize(mContext);
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			// Starts centered on the AppDelegate default position at zoom level 7.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(appDelegate.getDefaultPosition(), 7));
			map.getUiSettings().setZoomControlsEnabled(true);
			
			// Each key falls back to a default when absent: 0 for the ids, 1 (normal map) for
			// map_type and N for is_property_forecast.
			SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
	        appDelegate.setStationForecastId(app_preferences.getInt("station_forecast", 0));
	        appDelegate.setFavoriteStationId(app_preferences.getInt("favorite_station", 0));
	        appDelegate.setPropertyForecastId(app_preferences.getInt("property_forecast", 0));
	        String isPropertyForecast = app_preferences.getString("is_property_forecast", "N");
	        appDelegate.setMapType(app_preferences.getInt("map_type", 1));
	        appDelegate.setOldOsVersion(app_preferences.getString("os", " "));
	        
	        // Sets the flag when the stored value is Y, which includes a missing key; nothing here
	        // ever clears it.
	        if(app_preferences.getString("first_time", "Y").equals("Y")){
	        	appDelegate.setFirstTime(true);
	        }
	        // Any stored value other than Y, for example N, gives false.
	        if(isPropertyForecast.equals("Y")){
	        	appDelegate.setPropertyForecast(true);
	        }else{
	        	appDelegate.setPropertyForecast(false);
	        }
	        
	        user = new User();
	        
	        user.setUserId( app_preferences.getInt("user_id",0));
	        // Uppercases the device language with US rules, so en becomes EN whatever the device's
	        // own casing rules are.
	        appDelegate.setLanguageUser(Locale.getDefault().getLanguage().toUpperCase(Locale.US));
	        
	        appDelegate.setBaseGddTemp(50.0);
	        
	        // A stored id of 0, the default when nobody has signed in, opens the login screen;
	        // otherwise the stored email and password go to loadUser.
	        if(user.getUserId() > 0){
	        	user.setEmail( app_preferences.getString("user_email",""));
	        	user.setPassword(app_preferences.getString("user_password",""));
	        	loadUser();
	        }else{
	        	Intent intent = new Intent(mContext, LoginViewController.class);
				mContext.startActivity(intent); 
	        }
	        
        }catch (Exception e) {
			e.printStackTrace();
		}
        
        ManageDeviceLog m = new ManageDeviceLog();
        m.manageDeviceLog(mContext);
    }
    
    /**
     * Returns the last activity passed to setMainActiviy, or null before any onCreate has run.
     */
    public static MainActivity getMainActivity(){
    	return mainActiviy;
    }

    public static void setMainActiviy(MainActivity mainActiviy) {
		MainActivity.mainActiviy = mainActiviy;
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        mainMenu = menu;
        // Applies the stored map type now that the menu item whose title it changes exists.
        setMapType();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean value = false;
        // Refresh is always reported as handled, but it only starts a reload when no chain is
        // running; otherwise the tap is ignored.
        if (id == R.id.action_refresh) {
        	value = true;
        	if(!gettingData)
        		getStations();
        }else{
        	
        	if (id == R.id.action_main) {
                switchMapType(null);
            }
        	
        	if (id == R.id.action_farms) {
            	Intent intent = new Intent(mContext, PropertiesViewController.class);
            	mContext.startActivity(intent);
            }
        	
        	if (id == R.id.action_forecast) {
            	Intent intent = new Intent(mContext, ForecastViewController.class);
            	mContext.startActivity(intent);
            }
        	
        	if (id == R.id.action_notifications) {
            	Intent intent = new Intent(mContext, NotificationsViewController.class);
            	mContext.startActivity(intent);
            }
        	
        	if (id == R.id.action_about) {
            	Intent intent = new Intent(mContext, AboutViewController.class);
            	mContext.startActivity(intent);
            }
        	
        	// For every other item the result comes from the superclass, even when one of the
        	// branches above opened a screen.
        	value = super.onOptionsItemSelected(item);
        }
        return value;
    }
    
public void loadUser(){
    	
    	// Both flags are raised before the request starts, so a refresh tap or a user reply sees
    	// them at once.
    	gettingData = true;
        gettingUser = true;
        new GetUser().execute(user.getEmail(),user.getPassword());
    }
    
    public void userLoaded(boolean connected){
    	// Acts only on the first reply after loadUser; later calls find the flag cleared and do
    	// nothing.
    	if(gettingUser){
	    	gettingUser = false;
	    	// A non-null user means sign-in worked. Its id, email and password are saved so the
	    	// next launch skips login, the device token is sent with the user id, and station
	    	// loading begins.
	    	if(appDelegate.getUser() != null){
	    		
	    		savePreferences.SavePreferencesInteger("user_id", appDelegate.getUser().getUserId(), mContext);
	    		savePreferences.SavePreferencesString("user_email", appDelegate.getUser().getEmail(),mContext);
				savePreferences.SavePreferencesString("user_password", appDelegate.getUser().getPassword(),mContext);
				
				SetToken set = new SetToken();
				set.set(appDelegate.getDeviceToken(),appDelegate.getUser().getUserId());
				
				getStations();
				
	    		manage.setDeviceToken(mContext);
	    		
	    	}else{
	    		// No user: the chain ends here and the login screen opens.
	    		gettingData = false;
	    		Intent intent = new Intent(mContext, LoginViewController.class);
				mContext.startActivity(intent);
	    	}
    	}
    }
    
    /**
     * Clears the busy flag so refresh works again, then shows the connection error text.
     */
    public void connectionError(){
    	gettingData = false;
    	Messages message = new Messages(mContext);
    	Messages.showMessage(mContext,message.getConnectionError());
    }
    
    public void getStations(){
    	
    	// Removes old markers first; the busy flag and spinner then stay until weatherLoaded or
    	// setupMap clear them.
    	cleanMap();
    	
    	gettingData = true;
    	pg = ProgressDialog.show(mContext, null , mContext.getResources().getString(R.string.loading));
		pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pg.show();
    	// Both requests start at once; the chain carries on in stationsLoaded, which fetches
    	// weather.
    	new GetStations().execute("");
    	new SetLogMain().execute("");
    }
    
    public void stationsLoaded(){
    	getWeather();
    }
    
    public void getWeather(){
    	new GetWeather().execute("");
    }
    
    public void weatherLoaded(){
    	
    	// An empty weather list ends the chain with an error label. Otherwise the properties list
    	// is reset to empty before the new fetch, so properties from an earlier load are not drawn
    	// again.
    	if(appDelegate.getArrayWeather().size() > 0){
			appDelegate.setArrayProperties(new ArrayList<Property>());
			topBarText.setText(mContext.getResources().getString(R.string.last_update) + " " + appDelegate.getLastUpdate());
			getProperties();
		}else{
			pg.dismiss();
			gettingData = false;
			topBarText.setText(mContext.getResources().getString(R.string.error));
		}
    }
    
    public void getProperties(){
    	new GetPropertiesFields().execute(appDelegate.getUser().getUserId().toString(),appDelegate.getLanguage());
    }
    
    /**
     * Markers are drawn as soon as properties arrive; commodities and soil types then load without
     * holding up the map.
     */
    public void propertiesLoaded(){
    	setupMap();
    	getCommodities();
    }
    
    public void getCommodities(){
    	new GetCommodities().execute("EN");
    }
    
    public void commoditiesLoaded(){
    	// Marks the commodity list as available before the soil types request starts.
    	appDelegate.setCommodityLoaded(true);
    	getSoilTypes();
    }
    
    public void getSoilTypes(){
    	new GetSoilTypes().execute("EN");
    }
    
    public void soilTypesLoaded(){
    	appDelegate.setSoilTypesLoaded(true);
    }
    
	public void setupMap(){
		
		// Ends the busy state that getStations started, then rebuilds every marker from scratch.
		pg.dismiss();
		gettingData = false;
		setProgressBarIndeterminateVisibility(false);
		map.clear();
		// Map each marker id back to the weather reading or property it shows; the click listeners
		// below look markers up here.
		HashMap<String,Weather> mMarkers = new HashMap<String,Weather>();
		HashMap<String,Property> fMarkers = new HashMap<String,Property>();
		String tempDescription = mContext.getResources().getString(R.string.temp);
		String celsiusDescription = mContext.getResources().getString(R.string.c);
		String humidityDescription = mContext.getResources().getString(R.string.humidity);
		String percentageDescription = mContext.getResources().getString(R.string.per);
		String fieldDescription = mContext.getResources().getString(R.string.fields);
		// Pattern 0 prints whole numbers, so a temperature of 23.6 and a humidity of 61.2 show as
		// 24 and 61.
		DecimalFormat df = new DecimalFormat("0");
		Marker markerToselect = null;
		
		for(Weather w : appDelegate.getArrayWeather()){
			Station s = w.getStation();
			LatLng position = new LatLng(s.getLatitude(),s.getLongitude());
			String snippet = tempDescription + ": " + df.format(w.getTemp()) + celsiusDescription + "   " + humidityDescription + ": " + df.format(w.getRh()) + percentageDescription;
			MarkerOptions mark = new MarkerOptions().position(position).title(s.getName()).snippet(snippet).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_station));
			Marker marker = map.addMarker(mark);
			// Station markers are non-flat, property markers are flat
			marker.setFlat(false);
			
			mMarkers.put(marker.getId(), w);
			
			// If several readings match the favorite id, the last one wins.
			if(w.getStationId().equals(appDelegate.getFavoriteStationId())){
				markerToselect = marker;
			}
		}
		
		Integer count;
		for(Property s : appDelegate.getArrayProperties()){
			LatLng position = new LatLng(s.getLatitude(),s.getLongitude());
			count = s.getFields().size();
			
			// Exactly one field uses the singular label; 0 or 3 fields use the plural.
			if(count == 1){
				fieldDescription = mContext.getResources().getString(R.string.field);
			}else{
				fieldDescription = mContext.getResources().getString(R.string.fields);
			}
			
			MarkerOptions mark = new MarkerOptions().position(position).title(s.getDescription()).snippet(count + " " + fieldDescription).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_field));
			Marker marker = map.addMarker(mark);
			marker.setFlat(true);
			fMarkers.put(marker.getId(), s);
		}
		
		// Returning null from getInfoWindow keeps the default window frame and fills it with the
		// view from getInfoContents.
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter(){
			@Override
			public View getInfoWindow(Marker marker) {
				return null;
			}
			
			@Override
			@SuppressLint("InflateParams")
			public View getInfoContents(Marker marker) {
				 // Getting view from the layout file map_info_window
	            View v = getLayoutInflater().inflate(R.layout.map_info_window, null);

	            TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
	            TextView secondaryLabel = (TextView) v.findViewById(R.id.secondary_label);
	            
	            mainLabel.setText(marker.getTitle());
	            secondaryLabel.setText(marker.getSnippet());
	            
	            // An empty snippet, like the one the marker click listener leaves for old
	            // readings, hides the second line entirely.
	            if(secondaryLabel.getText().length() == 0){
	            	secondaryLabel.setVisibility(View.GONE);
	            }
	            
	            return v;
			}
		});
		
		 map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			 
			    @Override
			    public void onInfoWindowClick(Marker marker) {
			    	
			    	// The flat flag tells which map holds the marker: flat markers are properties,
			    	// the rest are stations. The chosen item is stored in AppDelegate before its
			    	// detail screen opens.
			    	if(marker.isFlat()){
			    		Property w = fMarkers.get(marker.getId());
				    	appDelegate.setPropertySelected(w);
				    	Intent intent = new Intent(mContext, FieldDetailViewController.class);
				    	mContext.startActivity(intent);
			    	}else{
			    		Weather w = mMarkers.get(marker.getId());
				    	appDelegate.setWeatherSelected(w);
				    	Intent intent = new Intent(mContext, DetailViewController.class);
				    	mContext.startActivity(intent);
			    	}
			    	
			    }
		});
		 
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				
				// Only station markers carry readings, so only they are checked.
				if(!marker.isFlat()){
					DateMethods dt = new DateMethods();
					Weather w = mMarkers.get(marker.getId());
					
					// Hide the readings when they are older than two hours
					Date firstDate = dt.addHoursToCurrentDate(-2);
					Date secondDate = dt.getDateFromStringHourMinutesWorldPattern(w.getDate());
					
					// When now minus two hours is not before the reading time, the snippet is
					// cleared. A reading from three hours ago therefore shows just the station
					// name, and stays that way until setupMap rebuilds the markers.
					if(!dt.isFirstDateSmallerThanSecond(firstDate, secondDate)){
						marker.setSnippet(null);
					}
				}
				
				// Returning false lets the map run its default click handling, which centers on
				// the marker and opens its info window from the updated snippet.
				return false;
			}
		});
		
		// Opens the favorite station's window once all markers are placed.
		if(markerToselect != null){
			markerToselect.showInfoWindow();
		}
	}
	
	public void cleanMap(){
		// Needs the map set in onCreate; runs at the start of each station reload.
		map.clear();
	}
	
	// Stored map type: 1 = normal map, 2 = hybrid map
	public void switchMapType(View v){
		
		// Toggles between 1 and 2 and sets menu item 1's title to the type the next tap switches
		// to; any other stored value changes nothing but is still saved.
		switch (appDelegate.getMapType()) {
			case 1:
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				appDelegate.setMapType(2);
				mainMenu.getItem(1).setTitle(mContext.getResources().getString(R.string.action_main));
				break;
				
			case 2:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				appDelegate.setMapType(1);
				mainMenu.getItem(1).setTitle(mContext.getResources().getString(R.string.action_satellite));
				break;
	
		}
		
		// Saved so onCreate restores the same type on the next launch.
		savePreferences.SavePreferencesInteger("map_type", appDelegate.getMapType(), mContext);
	}
	
	public void setMapType(){
		// Does nothing before the menu exists; onCreateOptionsMenu calls it again once it does.
		if(mainMenu != null){
			switch (appDelegate.getMapType()) {
				case 1:
					map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					mainMenu.getItem(1).setTitle(mContext.getResources().getString(R.string.action_satellite));
					break;
					
				case 2:
					map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
					mainMenu.getItem(1).setTitle(mContext.getResources().getString(R.string.action_main));
					break;
		
			}
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the stored type every time the screen comes back to the front.
		setMapType();
	}
	
}
