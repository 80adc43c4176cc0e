/*
 * Renders the rows of a station picker: section headers, blank spacers and text options. It
 * overrides getItemId so that a text option reports its own tag instead of its position. The id
 * argument passed to an AdapterView item-click listener can therefore carry that tag directly.
 */
package org.valtebex.app.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;

public class ListAdapterSelectStationForecast extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterSelectStationForecast(Context context, ArrayList<Item> items) {
    	
		super(context,0,items);
		
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		View v = convertView;
		
        final Item i = items.get(position);

        if (i != null) {

        	if(i.isSection()) {
        		
        		ListSection s = (ListSection)i;
        		v = vi.inflate(R.layout.list_section, null);
        		TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
        		
        	}
        	
        	if(i.isItemBlank()) {
        		
        	    v = vi.inflate(R.layout.list_item_blank, null);
            	
        	}
        	
        	if(i.isItemText()) {
        		
        		ListItemText s = (ListItemText)i;
        		v = vi.inflate(R.layout.list_item_text_option, null);
                TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
                
                // The option layout's disclosure indicator is hidden with GONE, so the row shows
                // only the title.
                ImageView disclosure_indicator = (ImageView)v.findViewById(R.id.disclosure_indicator);
                disclosure_indicator.setVisibility(View.GONE);

            
        	}
        }
        
        return v;
	
	}
	
	/**
	 * Returns the text item's tag as the row id. For other items, or for a position at or beyond
	 * the list size, it returns the position itself. For example, a text item at position 3 with
	 * tag 42 gives 42, while a section at position 0 gives 0.
	 */
	@Override 
	public long getItemId(int position) {
		
		long id = position;
		
		if(position < items.size()) {
			
			Item i = items.get(position);
			
			if(i.isItemText()) {
				
				ListItemText l = (ListItemText)i;
				id = l.getTag();

			}
		}
		return id;
	}
	
}
