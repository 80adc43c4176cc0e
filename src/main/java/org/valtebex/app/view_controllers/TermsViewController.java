/*
 * Shows the app's terms of use as a read-only list: a blank row, then one long-text row holding
 * the terms string. The up button closes the screen.
 */
package org.valtebex.app.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

import org.valtebex.app.R;
import org.valtebex.app.list_setup.Item;
import org.valtebex.app.list_setup.ListAdapterTerms;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemLargeDescription;
import org.valtebex.app.util.AppDelegate;

public class TermsViewController extends ActionBarActivity {
	
	public TermsViewController(){
		
	}
	
	ListAdapterTerms adapter;
	ListView listView;
	
	Context mContext;
	AppDelegate appDelegate;
	
	
	ArrayList <Item> items = new ArrayList<Item>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_terms);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
			
		appDelegate = AppDelegate.getInstance();
		
		mContext = this;
		
		setTitle(mContext.getString(R.string.action_terms));
				
		listView = (ListView) findViewById(R.id.listview);
		
		setupList();
		

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu resource is inflated here, so the action bar carries only the up arrow handled
		// below.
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
		
		// Cleared first so that a repeat call replaces the rows rather than adding a second copy.
		items.clear();
		
		// The blank item goes in first, making the terms text the second row.
		items.add(new ListItemBlank());
		String text = mContext.getResources().getString(R.string.terms_text);
		items.add(new ListItemLargeDescription(text,0));
		
		adapter = new ListAdapterTerms(mContext, items);
		
		listView.setAdapter(adapter);
			
	}
	

}
