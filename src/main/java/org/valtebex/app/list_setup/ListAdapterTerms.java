package org.valtebex.app.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;

/**
 * Adapter for long texts (terms of use): blanks and large descriptions.
 */
public class ListAdapterTerms extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterTerms(Context context, ArrayList<Item> items) {
		
		super(context,0,items);
		
		this.items = items;
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		
		final Item i = items.get(position);
		
		if (i != null) {
			
			if(i.isItemBlank()) {
				
				v = vi.inflate(R.layout.list_item_blank, null);
				
			}
			
			if(i.isItemLargeDescription()) {
				
				ListItemLargeDescription s = (ListItemLargeDescription)i;
				v = vi.inflate(R.layout.list_item_large_description, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				mainLabel.setText(s.getText());
				
			}
		}
		
		return v;
		
	}
	
}
