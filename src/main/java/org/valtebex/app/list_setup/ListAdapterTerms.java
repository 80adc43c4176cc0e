/*
 * Draws long texts such as terms of use. ListAdapterDetail builds spacer and image rows, and large
 * descriptions get their own layout holding the full text.
 */
package org.valtebex.app.list_setup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;

/**
 * Adapter for long texts (terms of use): the detail blanks plus large descriptions.
 */
public class ListAdapterTerms extends ListAdapterDetail {

	public ListAdapterTerms(Context context, ArrayList<Item> items) {
		super(context, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// For a large description row, super matches none of its checks and returns convertView,
		// which the branch below then replaces.
		View v = super.getView(position, convertView, parent);
		
		final Item i = items.get(position);
		
		if (i != null) {
			
			if(i.isItemLargeDescription()) {
				
				ListItemLargeDescription s = (ListItemLargeDescription)i;
				v = vi.inflate(R.layout.list_item_large_description, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				// The whole text goes into one label; nothing here splits or trims it.
				mainLabel.setText(s.getText());
				
			}
		}
		
		return v;
		
	}
	
}
