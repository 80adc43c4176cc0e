/*
 * Shows one weather station's details in a list: the latest readings first, then daily summaries
 * and accumulated statistics once observed data is available. onCreate takes the selected Weather
 * from the shared AppDelegate, stores the station as the favorite and fills the list with
 * setupList. It then starts GetObserved and SetLogStation in the background. A static reference to
 * the running instance lets other code reach it; observedLoaded appends the observed sections from
 * the AppDelegate's Observed and ObservedDay data, and cleanListAdapter empties both the backing
 * list and the adapter.
 */
package org.valtebex.app.view_controllers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.valtebex.app.R;
import org.valtebex.app.get.GetObserved;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterDetail;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemDataImage;
import org.valtebex.app.list_setup.ListItemSubtitleImage;
import org.valtebex.app.model.Observed;
import org.valtebex.app.model.ObservedDay;
import org.valtebex.app.model.Weather;
import org.valtebex.app.set.SetLogStation;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.DateMethods;
import org.valtebex.app.util.SavePreferences;

@SuppressLint("CommitPrefEdits")
@SuppressWarnings({"deprecation"})
public class DetailViewController extends ActionBarActivity {
    
	//app delegate
    AppDelegate appDelegate;
	// Created once per activity instance and used in onCreate to persist the favorite station id
	// under the "favorite_station" key.
	SavePreferences savePreferences = new SavePreferences();
	Context mContext;
	ProgressDialog pg;
	Menu mainMenu;
	
	GoogleMap map;
	
	//Data
	ArrayList<Item> items = new ArrayList<Item>();
	// Rebuilt by each of setupList and setupListObserved over the same items list, then reassigned
	// to the ListView.
	ListAdapterDetail adapter;
	
	//UI
    ListView listView;
	ProgressBar progress;
	TextView topBarText;
	
	// Holds the most recently created instance, set in onCreate; it stays null until the first
	// onCreate runs.
	private static DetailViewController detailViewController;
	
	//Controls
	boolean gettingData;
	
	// Order matters here: the layout must be set before findViewById, and the selected Weather
	// must already be in AppDelegate, since the title, top bar, favorite station and list all read
	// it.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_detail);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
	    //Get action bar
	    final ActionBar actionBar = getSupportActionBar();
	    // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setDisplayShowHomeEnabled(false);
	    actionBar.setDisplayShowTitleEnabled(true);
	    actionBar.setDisplayUseLogoEnabled(false);
		
		//Initializing app delegate.
        appDelegate = AppDelegate.getInstance();
        
        mContext = this;
        
        detailViewController = this;
        
        this.setTitle(appDelegate.getWeatherSelected().getStation().getName());
		
		//getting elements
		listView = (ListView) findViewById(R.id.listview);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		topBarText = (TextView) findViewById(R.id.top_bar_text);
		
		topBarText.setText(mContext.getResources().getString(R.string.last_update) + " "+appDelegate.getWeatherSelected().getDate());
		
		//Set as a favorite station
        appDelegate.setFavoriteStation(appDelegate.getWeatherSelected());
        // Saves only the station id, so the favorite can later be matched by id rather than by the
        // whole Weather object.
        savePreferences.SavePreferencesInteger("favorite_station", appDelegate.getFavoriteStation().getStationId(), mContext);
		
		// The list is filled with the current readings before the background tasks start, so it
		// has content while the observed data loads.
		setupList();
		// The station id is passed as a string because the task's execute takes string arguments.
		new GetObserved().execute(appDelegate.getWeatherSelected().getStationId().toString());
		new SetLogStation().execute("");
	}
	
	//Methods to get and set the self screen
	public static DetailViewController getDetailViewController() {
		return detailViewController;
	}

	public static void setDetailViewController(
			DetailViewController detailViewController) {
		DetailViewController.detailViewController = detailViewController;
	}
	
	// Returns true without inflating anything, so the menu exists but has no items of its own.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	// The home (up) button closes the activity. Any other item goes to the superclass, whose
	// result is returned.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}
		return retVal;
	}
	
    // Builds the first section: a blank spacer, a subtitle row with the update time, then six
    // reading rows. Each value is formatted and joined to its unit string from resources with a
    // space.
    public void setupList(){
    	
    	//Reading keys
		String lastObservations = mContext.getResources().getString(R.string.last_update_data);
		String temperature = mContext.getResources().getString(R.string.temperature);
		String dewPoint = mContext.getResources().getString(R.string.dew_point);
		String humidity = mContext.getResources().getString(R.string.relative_humidity);
		String wind = mContext.getResources().getString(R.string.wind);
		String windDirection = mContext.getResources().getString(R.string.wind_direction);
		String precipitaion = mContext.getResources().getString(R.string.precipitation);
		String fahreinht = mContext.getResources().getString(R.string.c);
		String percentage = mContext.getResources().getString(R.string.per);
		String mph = mContext.getResources().getString(R.string.kmh);
		String in = mContext.getResources().getString(R.string.mm);
		String degrees = mContext.getResources().getString(R.string.degrees);
    	
    	//Objects
    	Weather w = appDelegate.getWeatherSelected();
    	
		// The pattern "0" rounds to a whole number and "0.0" to one decimal, so a reading of 23.46
		// shows as "23" and 23.46 rain shows as "23.5".
		DecimalFormat df = new DecimalFormat("0");
		DecimalFormat dff = new DecimalFormat("0.0");
		DateMethods d = new DateMethods();
		
		//Fill the array
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(lastObservations, d.addHourInterval(w.getDate()), R.drawable.cloudy, 0, 0, 0, 0));
		items.add(new ListItemDataImage(temperature, df.format(w.getTemp()) + " " + fahreinht, R.drawable.termometer, 0, 0, 1));
		items.add(new ListItemDataImage(dewPoint, df.format(w.getDew()) + " " + fahreinht, R.drawable.dew, 0, 0, 2));
		items.add(new ListItemDataImage(humidity, df.format(w.getRh()) + " " + percentage, R.drawable.cloud, 0, 0, 3));
		items.add(new ListItemDataImage(wind, df.format(w.getWind()) + " " + mph, R.drawable.wind, 0, 0, 4));
		items.add(new ListItemDataImage(windDirection, df.format(w.getWinddir()) + " " + degrees, R.drawable.winddirection, 0, 0, 5));
		// Rain is the only reading in this section formatted with one decimal; the others are
		// whole numbers.
		items.add(new ListItemDataImage(precipitaion, dff.format(w.getRain()) + " " + in, R.drawable.rain, 0, 0, 6));
    	
		//Adapter
        adapter = new ListAdapterDetail(mContext, items);
        // A new adapter is created over the same items list each time, replacing whatever the
        // ListView held.
        listView.setAdapter(adapter);
    }
    
    // Hides the progress bar, then appends five sections to items: the daily summary, accumulated
    // rain, mean temperature, accumulated GDD, chill hours and extreme events. Each section starts
    // with a blank spacer and a subtitle row. Rows are added after whatever items already holds,
    // so the rows from setupList stay above them unless cleanListAdapter emptied the list first.
    public void setupListObserved(){
    	
    		progress.setVisibility(View.GONE);
    		//Reading keys
    		String dailySummary = mContext.getResources().getString(R.string.daily_summary);
    		String maxTemperature = mContext.getResources().getString(R.string.max_temperature);
    		String minTemperature = mContext.getResources().getString(R.string.min_temperature);
    		String accumulatedPrecipitation = mContext.getResources().getString(R.string.accumulated_precipitation);
    		String maxHumidity = mContext.getResources().getString(R.string.max_humidity);
    		String minHumidity = mContext.getResources().getString(R.string.min_humidity);
    		String accumulatedRain = mContext.getResources().getString(R.string.accumulated_rain);
    		String meanTemperature = mContext.getResources().getString(R.string.mean_temperature);
    		String accumulatedGdd = mContext.getResources().getString(R.string.accumulated_gdd);
    		String accumulatedChillHours = mContext.getResources().getString(R.string.accumulated_chill_hours);
    		String since = mContext.getResources().getString(R.string.since);
    		String extremeWeatherEvents = mContext.getResources().getString(R.string.extreme_weather_events);
    		String numberOfEvents = mContext.getResources().getString(R.string.number_events);
    		String fahreinht = mContext.getResources().getString(R.string.c);
    		String percentage = mContext.getResources().getString(R.string.per);
    		String gdd = mContext.getResources().getString(R.string.gdd);
    		String in = mContext.getResources().getString(R.string.mm);
    		String days = mContext.getResources().getString(R.string.days);
    		String day = mContext.getResources().getString(R.string.day);
    		String hours = mContext.getResources().getString(R.string.hours);
    		String hour = mContext.getResources().getString(R.string.hour);
    		String oneDay = mContext.getResources().getString(R.string.one_day);
    		String twoDays = mContext.getResources().getString(R.string.two_days);
    		String threeDays = mContext.getResources().getString(R.string.three_days);
    		String sevenDays = mContext.getResources().getString(R.string.seven_days);
    		String fourteenDays = mContext.getResources().getString(R.string.fourteen_days);
    		String thirtyDays = mContext.getResources().getString(R.string.thirty_days);
    		String lessThanFourtyFive = mContext.getResources().getString(R.string.less_fourty_five);
    		String thirtyTwoToFourtyFive = mContext.getResources().getString(R.string.thirty_two_fourty_five);
    		String tmaxBigger = mContext.getResources().getString(R.string.tmax_bigger);
    		String tminSmaller = mContext.getResources().getString(R.string.tmin_smaller);
    		String precipBigger = mContext.getResources().getString(R.string.precip_bigger);
    		String october = mContext.getResources().getString(R.string.october);
    		
    	//Objects
    	Weather w = appDelegate.getWeatherSelected();
    	// Both objects are read from AppDelegate without a null check, so they must be set before
    	// this method runs.
    	Observed o = appDelegate.getObservedData();
    	ObservedDay od = appDelegate.getObservedDayData();
    	
		DecimalFormat df = new DecimalFormat("0");
		DecimalFormat dff = new DecimalFormat("0.0");
		DateMethods d = new DateMethods();
		
		//Fill the array
		items.add(new ListItemBlank());
		// The daily summary subtitle uses addDayInterval on the selected weather's date, where the
		// first section uses addHourInterval.
		items.add(new ListItemSubtitleImage(dailySummary, d.addDayInterval(w.getDate()), R.drawable.cloudy, 0, 0, 0, 0));
		items.add(new ListItemDataImage(maxTemperature, dff.format(od.getMaxTemp()) + " " + fahreinht, R.drawable.termometer_max, 0, 0, 1));
		items.add(new ListItemDataImage(minTemperature, dff.format(od.getMinTemp()) + " " + fahreinht, R.drawable.termometer_min, 0, 0, 2));
		items.add(new ListItemDataImage(accumulatedPrecipitation, dff.format(od.getAccumulatedRain()) + " " + in, R.drawable.rain, 0, 0, 3));
		items.add(new ListItemDataImage(maxHumidity, df.format(od.getMaxHum()) + " " + percentage, R.drawable.cloud, 0, 0, 4));
		items.add(new ListItemDataImage(minHumidity, df.format(od.getMinHum()) + " " + percentage, R.drawable.cloud, 0, 0, 5));
		
		items.add(new ListItemBlank());
		// Subtitle rows in this section and those below pass an empty string or a fixed label as
		// subtitle, and the data rows pass 0 as image.
		items.add(new ListItemSubtitleImage(accumulatedRain, "", R.drawable.rain, 0, 0, 0, 1));
		items.add(new ListItemDataImage(oneDay, dff.format(o.getRain1()) + " " + in, 0, 0, 0, 1));
		items.add(new ListItemDataImage(twoDays, dff.format(o.getRain2()) + " " + in, 0, 0, 0, 1));
		items.add(new ListItemDataImage(threeDays, dff.format(o.getRain3()) + " " + in, 0, 0, 0, 1));
		items.add(new ListItemDataImage(sevenDays, dff.format(o.getRain7()) + " " + in, 0, 0, 0, 1));
		items.add(new ListItemDataImage(fourteenDays, dff.format(o.getRain14()) + " " + in, 0, 0, 0, 1));
		items.add(new ListItemDataImage(thirtyDays, dff.format(o.getRain30()) + " " + in, 0, 0, 0, 1));
		
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(meanTemperature, "", R.drawable.termometer, 0, 0, 0, 2));
		items.add(new ListItemDataImage(sevenDays, dff.format(o.getTemp7()) + " " + fahreinht, 0, 0, 0, 2));
		items.add(new ListItemDataImage(fourteenDays, dff.format(o.getTemp14()) + " " + fahreinht, 0, 0, 0, 2));
		items.add(new ListItemDataImage(thirtyDays, dff.format(o.getTemp30()) + " " + fahreinht, 0, 0, 0, 2));
		
		items.add(new ListItemBlank());
		// The base temperature is shown in the title with one decimal, so a base of 10 reads
		// "(10.0" followed by the unit and ")".
		items.add(new ListItemSubtitleImage(accumulatedGdd + " ("  + dff.format(appDelegate.getBaseGddTemp()) + " " + fahreinht + ")", "", R.drawable.degreedays, 0, 0, 0, 2));
		items.add(new ListItemDataImage(sevenDays, df.format(o.getGdd7()) + " " + gdd, 0, 0, 0, 2));
		items.add(new ListItemDataImage(fourteenDays, df.format(o.getGdd14()) + " " + gdd, 0, 0, 0, 2));
		items.add(new ListItemDataImage(thirtyDays, df.format(o.getGdd30()) + " " + gdd, 0, 0, 0, 2));
		
		items.add(new ListItemBlank());
		// The subtitle joins the since text, the october text and the chill date with single
		// spaces.
		items.add(new ListItemSubtitleImage(accumulatedChillHours, since + " "+ october + " " + o.getChilldate(), R.drawable.chillhours, 0, 0, 0, 3));
		// intValue truncates the fraction before singularOrPlural compares the count with 1, while
		// df rounds the displayed number.
		items.add(new ListItemDataImage(lessThanFourtyFive, df.format(o.getChill45()) + " " + singularOrPlural(hour, hours, o.getChill45().intValue()), 0, 0, 0, 3));
		items.add(new ListItemDataImage(thirtyTwoToFourtyFive, df.format(o.getChill32()) + " " + singularOrPlural(hour, hours, o.getChill32().intValue()), 0, 0, 0, 3));
		
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(extremeWeatherEvents, numberOfEvents, R.drawable.extreme, 0, 0, 0, 2));
		// The label carries the threshold value and unit. The value is the day count with "day" or
		// "days", so a count of 1 reads "1" plus the singular text and 3 reads "3" plus the
		// plural.
		items.add(new ListItemDataImage(tmaxBigger + " " + df.format(o.getExtmaxvalue()) + " " + fahreinht, o.getExtremetmaxdays().toString() + " " + singularOrPlural(day, days, o.getExtremetmaxdays()) , 0, 0, 0, 3));
		items.add(new ListItemDataImage(tminSmaller + " " + df.format(o.getExtminvalue()) + " " + fahreinht, o.getExtremetmindays().toString() + " " + singularOrPlural(day, days, o.getExtremetmindays()) , 0, 0, 0, 3));
		items.add(new ListItemDataImage(precipBigger + " " + df.format(o.getExrainvalue()) + " " + in, o.getExtremeraindays().toString() + " " + singularOrPlural(day, days, o.getExtremeraindays()) , 0, 0, 0, 3));
    	
		//Adapter
        adapter = new ListAdapterDetail(mContext, items);
        listView.setAdapter(adapter);
    }
    
    // Clears the backing list first, then the adapter when one exists, so calling it before any
    // list is built does not fail.
    public void cleanListAdapter(){
		items.clear();
    	if (adapter != null) {
    	    adapter.clear();
    	}
    }
    
    // Public entry point that only delegates, so the observed sections are built on whatever
    // thread calls it.
    public void observedLoaded(){
    	setupListObserved();
    }
    
    // Returns the singular form only when qtd equals 1; 0, 2 or negative counts return the plural.
    // A null qtd throws NullPointerException at intValue.
    public String singularOrPlural(String singular, String plural, Integer qtd){
    	if(qtd.intValue() == 1)
    		return singular;
    	else
    		return plural;
    }
}
