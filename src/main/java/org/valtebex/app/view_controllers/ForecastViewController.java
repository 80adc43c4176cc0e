/*
 * Shows a weather forecast screen for either a chosen farm or a station, depending on a flag in
 * AppDelegate. Each resume clears the list, shows the progress bar and starts three tasks with the
 * place's coordinates, plus a fourth log task. Each of the three load callbacks counts down
 * pending and rebuilds the whole list from what AppDelegate holds at that moment. The rows
 * therefore fill in as answers arrive, and the bar hides once all three callbacks have come in.
 * Tapping the name row opens the station choice screen, and coming back from it triggers a new
 * fetch through onResume.
 */
package org.valtebex.app.view_controllers;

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
import android.widget.ListView;
import android.widget.ProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.valtebex.app.R;
import org.valtebex.app.get.GetCurrentWeather;
import org.valtebex.app.get.GetForecast;
import org.valtebex.app.get.GetHourlyForecast;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterForecast;
import org.valtebex.app.list_setup.ListItemCurrentConditions;
import org.valtebex.app.list_setup.ListItemForecast;
import org.valtebex.app.list_setup.ListItemHourlyForecast;
import org.valtebex.app.list_setup.ListItemText;
import org.valtebex.app.list_setup.ListSection;
import org.valtebex.app.list_setup.SectionItemForecast;
import org.valtebex.app.model.CurrentWeather;
import org.valtebex.app.model.HourlyForecast;
import org.valtebex.app.set.SetLogForecast;
import org.valtebex.app.util.AppDelegate;

public class ForecastViewController extends ActionBarActivity {
	AppDelegate appDelegate;
	Context mContext;
	/**
	 * Static reference to the most recently created screen, set in onCreate; it is null until a
	 * screen has been created.
	 */
	private static ForecastViewController forecastViewController;
	ListAdapterForecast adapter;
	ListView listView;
	/**
	 * Rows shown by the adapter; setupList clears and rebuilds them, and the click listener reads
	 * them to find the name row.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	ProgressBar progress;
	// Requests still running; the spinner hides when all three have answered.
	int pending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_forecast);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		appDelegate = AppDelegate.getInstance();
		mContext = this;
		ForecastViewController.setForecastViewController(this);
		setTitle(mContext.getString(R.string.action_forecast));
		progress = (ProgressBar) findViewById(R.id.progressBar);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The name row opens the choice of station or farm.
				if (position < items.size() && items.get(position).isItemText()) {
					Intent intent = new Intent(mContext, SelectStationForecastViewController.class);
					mContext.startActivity(intent);
				}
			}
		});
	}

	// Runs on opening and on return from the station choice.
	@Override
	protected void onResume() {
		super.onResume();
		getForecast();
	}

	/**
	 * Lets other code reach the live screen without holding its own reference.
	 */
	public static ForecastViewController getForecastViewController() {
		return forecastViewController;
	}

	public static void setForecastViewController(ForecastViewController f) {
		forecastViewController = f;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the action bar shows no menu entries besides Up.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up arrow closes this screen instead of starting a parent screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void getForecast() {
		// Old rows are dropped before the new requests start, so stale data is not shown while
		// they run.
		items.clear();
		if (adapter != null) {
			adapter.clear();
		}
		progress.setVisibility(View.VISIBLE);
		// Only the three data tasks below are counted; the log task does not hold the progress
		// bar.
		pending = 3;

		// Coordinates are passed as strings, taken from the farm when the property flag is set and
		// from the station otherwise.
		String lat, lon;
		if (appDelegate.isPropertyForecast()) {
			lat = String.valueOf(appDelegate.getPropertyForecast().getLatitude());
			lon = String.valueOf(appDelegate.getPropertyForecast().getLongitude());
		} else {
			lat = String.valueOf(appDelegate.getStationForecast().getLatitude());
			lon = String.valueOf(appDelegate.getStationForecast().getLongitude());
		}
		new GetCurrentWeather().execute(lat, lon);
		new GetHourlyForecast().execute(lat, lon);
		new GetForecast().execute(lat, lon);
		new SetLogForecast().execute("");
	}

	/**
	 * Each of the three callbacks does the same thing; they differ only in which answer they
	 * report.
	 */
	public void currentWeatherLoaded() {
		loaded();
	}

	public void hourlyForecastLoaded() {
		loaded();
	}

	public void forecastLoaded() {
		loaded();
	}

	/**
	 * Each answer decrements pending and redraws. With two answers in, pending is 1, so the bar
	 * stays while the list already shows those two parts. The third answer brings it to 0 and
	 * hides the bar. The <= test also covers extra calls that push pending below zero.
	 */
	void loaded() {
		pending--;
		if (pending <= 0) {
			progress.setVisibility(View.GONE);
		}
		setupList();
	}

	// Builds the rows from what AppDelegate holds; a part with no data is left out.
	public void setupList() {
		// Unit labels come from string resources and are appended after each number.
		// DecimalFormat("0") rounds to whole numbers, so 18.6 is shown as 19.
		String fahrenheit = mContext.getString(R.string.c);
		String percentage = mContext.getString(R.string.per);
		String mph = mContext.getString(R.string.kmh);
		DecimalFormat df = new DecimalFormat("0");

		items.clear();

		String name;
		if (appDelegate.isPropertyForecast()) {
			name = appDelegate.getPropertyForecast().getDescription();
		} else {
			name = appDelegate.getStationForecast().getName();
		}
		// The name row is added first whatever other data is present.
		items.add(new ListItemText(name, 0, 0));

		// Current conditions appear only when AppDelegate holds a CurrentWeather object.
		CurrentWeather c = appDelegate.getCurrentWeather();
		if (c != null) {
			items.add(new ListSection(mContext.getString(R.string.current_conditions)));
			items.add(new ListItemCurrentConditions(c.getConditions(),
					df.format(c.getTemp()) + " " + fahrenheit,
					mContext.getString(R.string.humidity) + ": " + df.format(c.getRelHumidity()) + " " + percentage,
					mContext.getString(R.string.wind) + ": " + df.format(c.getWindSpeed()) + " " + mph));
		}

		ArrayList<HourlyForecast> hours = appDelegate.getArrayHourlyForecast();
		if (hours.size() > 0) {
			// The arrays have a fixed size of 18, and only the first 18 hours are copied, so a
			// longer list is cut to 18.
			String[] times = new String[18];
			String[] temps = new String[18];
			String[] probs = new String[18];
			for (int i = 0; i < 18 && i < hours.size(); i++) {
				HourlyForecast h = hours.get(i);
				times[i] = h.getTime();
				temps[i] = df.format(h.getTemp()) + " " + fahrenheit;
				probs[i] = df.format(h.getRainProb()) + " " + percentage;
			}
			items.add(new ListSection(mContext.getString(R.string.hourly_forecast)));
			items.add(new ListItemHourlyForecast(times, temps, probs));
		}

		// The daily part is a section title, then a header row of column names, then one row that
		// holds the whole daily list.
		if (appDelegate.getArrayForecast().size() > 0) {
			items.add(new ListSection(mContext.getString(R.string.daily_forecast)));
			items.add(new SectionItemForecast(mContext.getString(R.string.forecast_day),
					mContext.getString(R.string.forecast_max), mContext.getString(R.string.forecast_min),
					mContext.getString(R.string.humidity), mContext.getString(R.string.wind),
					mContext.getString(R.string.forecast_rain)));
			items.add(new ListItemForecast(appDelegate.getArrayForecast()));
		}

		// A new adapter is made on every rebuild, and the field is replaced so that getForecast
		// clears the latest one.
		adapter = new ListAdapterForecast(mContext, items);
		listView.setAdapter(adapter);
	}

}
