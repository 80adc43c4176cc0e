/*
 * Reuses the terms screen's list with its own title and replaces the list's rows with a blank row
 * and the contact text.
 */
package org.valtebex.app.view_controllers;

import android.os.Bundle;

import org.valtebex.app.R;
import org.valtebex.app.list_setup.ListAdapterTerms;
import org.valtebex.app.list_setup.ListItemBlank;
import org.valtebex.app.list_setup.ListItemLargeDescription;

/**
 * The terms screen showing the contact text; opened from About's contact row.
 */
public class ContactViewController extends TermsViewController {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mContext.getString(R.string.contact));
	}

	@Override
	public void setupList(){
		
		// Clearing first keeps the rows from doubling if setupList runs again.
		items.clear();
		
		items.add(new ListItemBlank());
		items.add(new ListItemLargeDescription(mContext.getResources().getString(R.string.contact_text),0));
		
		// A new adapter over the rebuilt rows replaces the one set before.
		adapter = new ListAdapterTerms(mContext, items);
		
		listView.setAdapter(adapter);
	}
}
