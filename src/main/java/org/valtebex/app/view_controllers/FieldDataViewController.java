/*
 * Shows the observed weather data for the field that is currently selected in the shared
 * AppDelegate. onCreate builds the header from that field's planting and harvest dates, then
 * starts GetObservedField with the field id and station, and starts SetLogField. The list itself
 * is built later, when observedLoaded runs setupList. setupList reads
 * appDelegate.getObservedField() and dereferences it without a check, so the observed data must
 * already be stored there. The static instance reference set in onCreate gives outside code a way
 * to reach the activity.
 */
package org.valtebex.app.view_controllers;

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
import org.valtebex.app.get.GetObservedField;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterFieldData;
import org.valtebex.app.list_setup.ListItemArid;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemDataImage;
import org.valtebex.app.list_setup.ListItemSubtitleImage;
import org.valtebex.app.model.Commodity;
import org.valtebex.app.model.ObservedField;
import org.valtebex.app.set.SetLogField;
import org.valtebex.app.util.AppDelegate;

public class FieldDataViewController extends ActionBarActivity {

	/**
	 * Holds the most recently created instance. onCreate sets it and nothing in this class clears
	 * it.
	 */
	private static FieldDataViewController fieldDataViewController;
	
	GoogleMap map;
	TextView topBarText;
	ListView listView;
	ProgressDialog pg;
	ProgressBar progress;

	ArrayList<Item> items = new ArrayList<Item>();
	ListAdapterFieldData adapter;
	
	Menu mainMenu;
	Context mContext;
	
	AppDelegate appDelegate;

	boolean gettingData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_field_data);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		appDelegate = AppDelegate.getInstance();

		mContext = this;
		// Publishes this instance through the static accessor, so code outside the activity can
		// call observedLoaded on it.
		setFieldDataViewController(this);

		setTitle(appDelegate.getFieldSelected().getDescription());
		
		listView = (ListView) findViewById(R.id.listview);
		progress = (ProgressBar) findViewById(R.id.progressBar);

		topBarText = (TextView) findViewById(R.id.top_bar_text);
		
		// A harvested field shows a closed range from the planting date to the harvest date. Any
		// other field shows only the start date the data is calculated from.
		if (appDelegate.getFieldSelected().isHarvested()) {
			topBarText.setText(mContext.getResources().getString(R.string.data_from) + " " + appDelegate.getFieldSelected().getPlantingdate() + " " + mContext.getResources().getString(R.string.to) + " " + appDelegate.getFieldSelected().getHarvestDate());
		}
		else {
			topBarText.setText(mContext.getResources().getString(R.string.data_calculated_from) + " " + appDelegate.getFieldSelected().getPlantingdate());
		}
		
		// Both ids are passed as strings. Nothing is listed yet; the list is filled only when
		// setupList runs through observedLoaded.
		new GetObservedField().execute(appDelegate.getFieldSelected().getFieldId().toString(), appDelegate.getFieldSelected().getStation().toString());
		new SetLogField().execute("");
	}

	public static FieldDataViewController getFieldDataViewController() {
		return fieldDataViewController;
	}

	public static void setFieldDataViewController(FieldDataViewController fieldDataViewController) {
		FieldDataViewController.fieldDataViewController = fieldDataViewController;
	}

	/**
	 * Returns true without inflating anything, so the only action this screen handles is the up
	 * arrow below.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean retorno = false;
		// The home id is the action bar's up arrow, enabled in onCreate. Finishing the activity
		// returns to the previous screen.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			retorno = true;
		} else {
			retorno = super.onOptionsItemSelected(item);
		}
		return retorno;
	}

	/**
	 * Rebuilds the whole list from scratch on every call. Sections are appended in a fixed order:
	 * precipitation, then either ET or aridity, temperature, accumulated GDD, chill hours when
	 * they apply, and extreme weather events. Each section starts with a blank spacer row followed
	 * by a subtitle row.
	 */
	public void setupList() {

		//Clean the adapter

		cleanListAdapter();

		//Strings

		String stringPrecipitation = mContext.getResources().getString(R.string.precipitation_section);
		String stringET = mContext.getResources().getString(R.string.reference_et);
		String stringTemperature = mContext.getResources().getString(R.string.temperature_section);
		String stringAccumGdd = mContext.getResources().getString(R.string.accumulated_gdd);
		String stringChillHours = mContext.getResources().getString(R.string.accumulated_chill_hours);
		String stringExtremeWeatherEvents = mContext.getResources().getString(R.string.extreme_weather_events);

		String stringNumberEventsSince = mContext.getResources().getString(R.string.number_events_since);

		String stringMeanArid = mContext.getResources().getString(R.string.mean_arid);

		String stringC = mContext.getResources().getString(R.string.c);
		String stringPer = mContext.getResources().getString(R.string.per);
		String stringMm = mContext.getResources().getString(R.string.mm);
		String stringAccum = mContext.getResources().getString(R.string.accumulated);
		String stringDailyMean = mContext.getResources().getString(R.string.daily_mean);
		String stringDaysNoRain = mContext.getResources().getString(R.string.days_no_rain);

		String stringMaxMean = mContext.getResources().getString(R.string.maximum_mean);
		String stringMinMean = mContext.getResources().getString(R.string.minimum_mean);
		String stringAbsMin = mContext.getResources().getString(R.string.absolute_minimum);
		String stringAbsMax = mContext.getResources().getString(R.string.absolute_maximum);
		String stringAvgTempRange = mContext.getResources().getString(R.string.avg_temp_range);

		String stringLess45 = mContext.getResources().getString(R.string.less_fourty_five);
		String stringFrom32to45 = mContext.getResources().getString(R.string.thirty_two_fourty_five);
		
		String stringTMaxBigger = mContext.getResources().getString(R.string.tmax_bigger);
		String stringTMinSmaller = mContext.getResources().getString(R.string.tmin_smaller);
		String stringSince = mContext.getResources().getString(R.string.since);

		String stringPrecipBigger = mContext.getResources().getString(R.string.precip_bigger);
		String stringTempBigger = mContext.getResources().getString(R.string.temp_bigger);
		String stringTempSmaller = mContext.getResources().getString(R.string.temp_smaller);
		
		String stringDays = mContext.getResources().getString(R.string.days);
		String stringHours = mContext.getResources().getString(R.string.hours);
		String stringOct = mContext.getResources().getString(R.string.october);
		
		String stringDay = mContext.getResources().getString(R.string.day);
		String stringHour = mContext.getResources().getString(R.string.hour);
		String stringGDD = mContext.getResources().getString(R.string.gdd);
		
		
		//Get the observed data

		ObservedField o = appDelegate.getObservedField();

		//Decimal format for number 

		DecimalFormat f0 = new DecimalFormat("0");
		// The three formatters round to zero, one and two decimals. For example, 12.36 prints as
		// "12", "12.4" and "12.36".
		DecimalFormat f01 = new DecimalFormat("0.0");
		DecimalFormat f02 = new DecimalFormat("0.00");

		//Precipitation

		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(stringPrecipitation, "", R.drawable.rain, 0, 0, 0, 0));
		items.add(new ListItemDataImage(stringAccum, f01.format(o.getAccumulatedRain()) + " " + stringMm, 0, 0, 0, 2));
		items.add(new ListItemDataImage(stringDailyMean, f01.format(o.getDailyMeanRain()) + " " + stringMm, 0, 0, 0, 2));
		// The count of days without rain is concatenated as is, with no formatter, and followed by
		// the "per" string.
		items.add(new ListItemDataImage(stringDaysNoRain, o.getDaysNoRain() + " " + stringPer , 0, 0, 0, 2));

		//ET

		if (appDelegate.getFieldSelected().isIrrigated()) {
			items.add(new ListItemBlank());
			items.add(new ListItemSubtitleImage(stringET, "", R.drawable.evt, 0, 0, 0, 0));
			items.add(new ListItemDataImage(stringAccum, f01.format(o.getAccumulatedEt()) + " " + stringMm, 0, 0, 0, 3));
			items.add(new ListItemDataImage(stringDailyMean, f01.format(o.getDailyMeanEt()) + " " + stringMm, 0, 0, 0, 3));
		}

		//Drought

		else {
			items.add(new ListItemBlank());
			items.add(new ListItemSubtitleImage(stringMeanArid, "", R.drawable.drought, 0, 0, 0, 0));
			items.add(new ListItemArid(f02.format(o.getMeanArid()), 0, 0));
		}

		//Temperature

		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(stringTemperature, "", R.drawable.termometer, 0, 0, 0, 0));
		items.add(new ListItemDataImage(stringMaxMean, f01.format(o.getMaximumMean()) + " " + stringC, 0, 0, 0, 4));
		items.add(new ListItemDataImage(stringMinMean, f01.format(o.getMinimumMean()) + " " + stringC, 0, 0, 0, 4));
		items.add(new ListItemDataImage(stringAbsMin, f01.format(o.getAbsoluteMinimum()) + " " + stringC, 0, 0, 0, 4));
		items.add(new ListItemDataImage(stringAbsMax, f01.format(o.getAbsoluteMaximum()) + " " + stringC, 0, 0, 0, 4));
		items.add(new ListItemDataImage(stringAvgTempRange, f01.format(o.getAverageTemperatureRange()) + " " + stringC, 0, 0, 0, 4));

		//Accum Gdd

		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(stringAccumGdd, "", R.drawable.degreedays, 0, 0, 0, 0));
		// The label is the field's GDD base temperature with one decimal. The value is the
		// accumulated GDD rounded to a whole number.
		items.add(new ListItemDataImage(f01.format(appDelegate.getFieldSelected().getBaseGdd()) + " " + stringC, f0.format(o.getAccumulatedGdd()) + " " + stringGDD, 0, 0, 0, 1));

		//Chill Hours

		boolean showChill = false;

		// Scans every commodity and sets showChill if any commodity whose id matches the field's
		// commodity id has the chill-hours flag. The loop does not break, so duplicate ids are
		// harmless. If no commodity matches, the section stays hidden.
		for (int i = 0; i < appDelegate.getArrayCommodities().size(); i++) {

			Commodity c = appDelegate.getArrayCommodities().get(i);

			if (c.getCommodityId().equals(appDelegate.getFieldSelected().getCommodityId())) {
				if (c.isChillHours()){
					showChill = true;
				}
			}
		}

		if (showChill) {

			items.add(new ListItemBlank());
			items.add(new ListItemSubtitleImage(stringChillHours, stringSince + " " + stringOct + " " + o.getChilldate(), R.drawable.chillhours, 0, 0, 0, 0));
			// Chill values are printed rounded to whole numbers. Their intValue picks between
			// "hour" and "hours".
			items.add(new ListItemDataImage(stringLess45, f0.format(o.getChill45()) + " " + singularOrPlural(stringHour, stringHours, o.getChill45().intValue()), 0, 0, 0, 3));
			items.add(new ListItemDataImage(stringFrom32to45, f0.format(o.getChill32()) + " " + singularOrPlural(stringHour, stringHours, o.getChill32().intValue()), 0, 0, 0, 3));
		}

		//Extreme Weather Events

		items.add(new ListItemBlank());
		// The subtitle names the planting date as the start of the event count.
		items.add(new ListItemSubtitleImage(stringExtremeWeatherEvents, stringNumberEventsSince + " " + appDelegate.getFieldSelected().getPlantingdate(), R.drawable.extreme, 0, 0, 0, 2));

		
		// Each extreme row puts the threshold, rounded to a whole number, in the label and the
		// number of days past it in the value. The day count also chooses "day" or "days".
		items.add(new ListItemDataImage(stringTMaxBigger + " " + f0.format(o.getExtmaxvalue()) + " " + stringC, o.getExtremetmaxdays().toString() + " " + singularOrPlural(stringDay, stringDays, o.getExtremetmaxdays()), 0, 0, 0, 6));
		items.add(new ListItemDataImage(stringTMinSmaller + " " + f0.format(o.getExtminvalue())	+ " " + stringC, o.getExtremetmindays().toString() + " " + singularOrPlural(stringDay, stringDays,o.getExtremetmindays()), 0, 0, 0, 6));
		items.add(new ListItemDataImage(stringPrecipBigger + " " + f0.format(o.getExrainvalue())	+ " " + stringMm, o.getExtremeraindays().toString() + " " + singularOrPlural(stringDay, stringDays, o.getExtremeraindays()), 0, 0, 0, 6));

		//Set the adapter to the list

		adapter = new ListAdapterFieldData(mContext, items);
		// A new adapter wraps the same items list and replaces the previous adapter on every
		// rebuild.
		listView.setAdapter(adapter);
	}

	/**
	 * Runs first in setupList so that repeated loads do not append a second copy of every row. It
	 * also hides the loading progress bar once data is shown.
	 */
	public void cleanListAdapter() {

		progress.setVisibility(View.GONE);
		items.clear();

		// The adapter is null until the first setupList call.
		if (adapter != null) adapter.clear();
	}

	public void observedLoaded() {

		setupList();
	}

	/**
	 * Returns the singular form only when q is exactly 1. For example, 0 gives p, 1 gives s and 2
	 * gives p. A null q throws when it is unboxed for the comparison.
	 */
	public String singularOrPlural(String s, String p, Integer q) {
		if (q != 1) {
			return p;
		} else {
			return s;
		}
	}
}
