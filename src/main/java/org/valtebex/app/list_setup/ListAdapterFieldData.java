/*
 * Draws the field summary: ListAdapterDetail builds its own rows first, then an aridity row gets
 * its own layout in place of whatever super returned.
 */
package org.valtebex.app.list_setup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;

/**
 * Adapter for the field summary: the detail rows plus the aridity row.
 */
public class ListAdapterFieldData extends ListAdapterDetail {

	public ListAdapterFieldData(Context context, ArrayList<Item> items) {
		super(context, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// For an aridity row, super matches none of its checks and returns convertView, which the
		// branch below then replaces.
		View v = super.getView(position, convertView, parent);
		
		final Item i = items.get(position);
		
		if (i != null) {
			
			if(i.isItemArid()) {
				
				ListItemArid s = (ListItemArid)i;
				v = vi.inflate(R.layout.list_item_arid, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				// Only the value string is shown, with no formatting applied here.
				mainLabel.setText(s.getValue());
				
			}
		}
		
		return v;
		
	}
	
}
