/*
 * Draws About-screen rows in two passes: ListAdapterDetail first inflates blanks and image rows,
 * then this getView swaps in new views for sections, actions and text rows. Each matched row gets
 * a freshly inflated layout with only its title filled in.
 */
package org.valtebex.app.list_setup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;

/**
 * Adapter for the About screen: the detail rows (blanks, headers with an image) plus sections,
 * actions and text rows.
 */
public class ListAdapterAbout extends ListAdapterDetail {

	public ListAdapterAbout(Context context, ArrayList<Item> items) {
		super(context, items);
	}
	
	/**
	 * Calls super first so the detail adapter builds the blank and image rows. The checks below
	 * can only replace that view, never change it in place.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = super.getView(position, convertView, parent);
		
		final Item i = items.get(position);
		
		if (i != null) {
			
			if(i.isSection()) {
				
				ListSection s = (ListSection)i;
				// The layout is inflated with a null parent and convertView is ignored, so a new
				// view is built on every call.
				v = vi.inflate(R.layout.list_section, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
				
			}
			
			if(i.isItemAction()) {
				
				ListItemAction s = (ListItemAction)i;
				v = vi.inflate(R.layout.list_item_action, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
				
			}
			
			if(i.isItemText()) {
				
				ListItemText s = (ListItemText)i;
				// Text rows share the text-option layout, and only the main label is set from
				// getTitle.
				v = vi.inflate(R.layout.list_item_text_option, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
				
			}
		}
		
		return v;
		
	}
	
}
