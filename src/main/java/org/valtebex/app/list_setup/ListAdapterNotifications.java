/*
 * Builds the rows of a notifications list from Item objects: section headers, blank spacers,
 * subtitle rows with a title and a second line, and centered text rows. getView tests the item's
 * predicates in order, inflates the matching layout and sets its labels. A null item, or one
 * matching no predicate, returns convertView unchanged.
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

public class ListAdapterNotifications extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterNotifications(Context context, ArrayList<Item> items) {
    	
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
        	
        	// Subtitle row: getTitle goes to main_label and getSecondText to second_label.
        	if(i.isItemSubtitle()) {
        		
                ListItemSubtitle s = (ListItemSubtitle)i;
                
                v = vi.inflate(R.layout.list_item_subtitle, null);

                TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                TextView secondLabel = (TextView)v.findViewById(R.id.second_label);
                ImageView image = (ImageView)v.findViewById(R.id.image);
                
                mainLabel.setText(s.getTitle());
                secondLabel.setText(s.getSecondText());

        	}
        	
        	if(i.isItemText()) {
        		
        		ListItemText s = (ListItemText)i;
        		// Text items here use the centered layout, while the forecast adapter shows the
        		// same item type with the option layout.
        		v = vi.inflate(R.layout.list_item_text_center, null);
                TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
            
        	}
        
        }
        
        return v;
	
	}
	
}
