/*
 * Lists the fields of the property that is selected in the shared AppDelegate, as one block of
 * rows per field. Tapping a field's subtitle or data row stores that field as selected in
 * AppDelegate and opens FieldDataViewController, which reads the selection back. The menu's report
 * action opens a dialog that checks an email address and starts GetFarmReport with the property
 * id, language and email.
 */
package org.valtebex.app.view_controllers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;
import org.valtebex.app.get.GetFarmReport;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterFieldDetail;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemDataImage;
import org.valtebex.app.list_setup.ListItemSubtitleImage;
import org.valtebex.app.model.Field;
import org.valtebex.app.model.Property;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.util.Messages;

public class FieldDetailViewController extends ActionBarActivity {

	/**
	 * Holds the most recently created instance, set in onCreate.
	 */
	private static FieldDetailViewController fieldDetailViewController;
	
	TextView topBarText;
	ListView listView;

	ArrayList<Item> items = new ArrayList<Item>();
	ListAdapterFieldDetail adapter;
	
	Menu mainMenu;
	Context mContext;
	
	AppDelegate appDelegate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_field_detail);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		appDelegate = AppDelegate.getInstance();

		mContext = this;
		setFieldDetailViewController(this);

		setTitle(appDelegate.getPropertySelected().getDescription());

		listView = (ListView) findViewById(R.id.listview);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				
				// Guards against positions beyond the items list before indexing into it.
				if (index < items.size()) {
					
					Item i = items.get(index);
					
					// Subtitle and data rows both carry a property index and a field index. The
					// field is resolved as
					// getArrayProperties().get(propertyIndex).getFields().get(fieldIndex), so
					// those indices must still match AppDelegate's lists. Blank rows fall through
					// both checks and do nothing.
					if (i.isItemSubtitleImage()) {
						ListItemSubtitleImage l = (ListItemSubtitleImage) i;

						Field f = appDelegate.getArrayProperties().get(l.getPropertyIndex()).getFields().get(l.getFieldIndex());

						// The selection must be stored before the activity starts, because
						// FieldDataViewController reads getFieldSelected() in its onCreate.
						appDelegate.setFieldSelected(f);
						Intent intent = new Intent(mContext, FieldDataViewController.class);
						mContext.startActivity(intent);
					}
					
					if (i.isItemDataImage()) {
						ListItemDataImage l = (ListItemDataImage) i;

						Field f = appDelegate.getArrayProperties().get(l.getPropertyIndex()).getFields().get(l.getFieldIndex());

						appDelegate.setFieldSelected(f);
						Intent intent = new Intent(mContext, FieldDataViewController.class);
						mContext.startActivity(intent);
					}
					
				}
			}
		});

		topBarText = (TextView) findViewById(R.id.top_bar_text);
		topBarText.setText(mContext.getResources().getString(R.string.weather_data_from) + " " + appDelegate.getPropertySelected().getStationName());
		setupList();
	}

	public static FieldDetailViewController getFieldDetailViewController() {
		return fieldDetailViewController;
	}

	public static void setFieldDetailViewController(FieldDetailViewController fieldDetailViewController) {
		FieldDetailViewController.fieldDetailViewController = fieldDetailViewController;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The action_report item from this menu is handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.farm_report, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();

		// Starts as true, so both the up arrow and the report action count as handled.
		boolean retorno = true;

		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		else if (id == R.id.action_report) {
			getFarmReport();

		} else {
			retorno = super.onOptionsItemSelected(item);
		}

		return retorno;
	}

	/**
	 * Appends one block per field: a blank spacer, a subtitle and five data rows. It never clears
	 * items, so cleanListAdapter must run before any second build.
	 */
	public void setupList() {
		
		//Strings

		String stringCommodity = mContext.getResources().getString(R.string.commodity);
		String stringSoilType = mContext.getResources().getString(R.string.soil_type);

		String stringPlantingDate = mContext.getResources().getString(R.string.planting_date);
		String stringHarvestDate = mContext.getResources().getString(R.string.harvest_date);
		
		String stringIrrigation = mContext.getResources().getString(R.string.irrigation_management);

		Property p = appDelegate.getPropertySelected();

		for (int i=0; i<p.getFields().size(); i++)
		{
			Field f = p.getFields().get(i);

			items.add(new ListItemBlank());

			String station = "";

			// The subtitle names the field's own station only when it differs from the property's
			// station. Otherwise the subtitle is empty.
			if (!p.getStation().equals(f.getStation())) {
				station = f.getStationName();
			}

			// The property and field indices stored here are what the click handler uses to find
			// the field again.
			items.add(new ListItemSubtitleImage(f.getDescription(), station, 0, R.drawable.ic_action_next_item, p.getIndex(), f.getIndex(), 0));

			items.add(new ListItemDataImage(stringCommodity, f.getCommodity(), R.drawable.commodity, p.getIndex(), f.getIndex(), 1));
			items.add(new ListItemDataImage(stringSoilType, f.getSoilType(), R.drawable.soil, p.getIndex(), f.getIndex(), 1));
			items.add(new ListItemDataImage(stringPlantingDate, f.getPlantingdate(), R.drawable.pdate, p.getIndex(), f.getIndex(), 1));
			items.add(new ListItemDataImage(stringHarvestDate, f.getHarvestDate(), R.drawable.hdate, p.getIndex(), f.getIndex(), 1));

			// Defaults to the rainfed label and switches to irrigated only when the field is
			// flagged irrigated.
			String irrigated = mContext.getResources().getString(R.string.rainfed);

			if (f.isIrrigated()) {
				irrigated = mContext.getResources().getString(R.string.irrigated);
			}

			items.add(new ListItemDataImage(stringIrrigation, irrigated, R.drawable.irrigated, p.getIndex(), f.getIndex(), 2));
		}

		adapter = new ListAdapterFieldDetail(mContext, items);
		listView.setAdapter(adapter);
	}
	
	public void getFarmReport() {
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(mContext.getResources().getString(R.string.send_farm_report));

		final EditText input = new EditText(this);
		
		input.setHint(mContext.getResources().getString(R.string.type_username));
		// Prefills the input with the signed-in user's email, which the user may edit before
		// sending.
		input.setText(appDelegate.getUser().getEmail());
		input.setGravity(Gravity.CENTER);
		
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		input.setLines(1);
		
		alert.setView(input);

		alert.setPositiveButton(mContext.getResources().getString(R.string.send), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				
				String email = input.getText().toString();
				
				Messages m = new Messages(mContext);

				if (email.length()>0) {
					
					if (!(email.contains("@") && email.contains(".")) || email.contains(" ")) {
						Messages.showMessage(mContext, m.getTypeValidEmail());
					}
					else
					{
						new GetFarmReport().execute(appDelegate.getPropertySelected().getPropertyId().toString(), appDelegate.getLanguage(), email);
					}
				} 
				else {
					Messages.showMessage(mContext, m.getTypeUsername());
				}
			}
		});

		alert.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			// Cancel does nothing beyond closing the dialog.
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.show();
	}
	
	/**
	 * Clears the rows and the adapter. There is no progress bar to hide on this screen.
	 */
	public void cleanListAdapter() {

		items.clear();

		if (adapter != null) adapter.clear();
	}
}
