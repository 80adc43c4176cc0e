/*
 * Lists a farm's fields on top of the detail adapter. It reuses the header view that super
 * inflated and adds the second image into that view's disclosure indicator.
 */
package org.valtebex.app.list_setup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import org.valtebex.app.R;

/**
 * Adapter for a farm's fields: the detail rows, with the header's second image (the disclosure
 * arrow) shown.
 */
public class ListAdapterFieldDetail extends ListAdapterDetail {

	public ListAdapterFieldDetail(Context context, ArrayList<Item> items) {
		super(context, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The header view must come from super, because the lookup below expects the
		// list_section_subtitle_image layout that super inflated for this row.
		View v = super.getView(position, convertView, parent);
		
		final Item i = items.get(position);
		
		if (i != null) {
			
			if(i.isItemSubtitleImage()) {
				
				ListItemSubtitleImage s = (ListItemSubtitleImage)i;
				// Adjusts the view in place rather than inflating a new one, so the title,
				// subtitle and image that super set are kept.
				ImageView disclosure = (ImageView)v.findViewById(R.id.disclosure_indicator);
				disclosure.setImageResource(s.getSecondImage());
				
			}
		}
		
		return v;
		
	}
	
}
