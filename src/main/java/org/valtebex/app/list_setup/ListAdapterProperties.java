/*
 * Builds the rows of a properties list from Item objects. getView picks a layout from the item's
 * predicates: a section header, a blank spacer, a subtitle with an image, a field row with three
 * texts and an optional fourth label, or an action row with a title. Each matching block inflates
 * a new view and fills it. A null item, or one matching none, returns convertView unchanged.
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

public class ListAdapterProperties extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterProperties(Context context, ArrayList<Item> items) {
    	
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
        	
        	// Subtitle-with-image row: two labels plus an image, all taken from
        	// ListItemSubtitleImage.
        	if(i.isItemSubtitleImage()) {
        		
                ListItemSubtitleImage s = (ListItemSubtitleImage)i;
                
                v = vi.inflate(R.layout.list_section_subtitle_image, null);

                TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                TextView secondLabel = (TextView)v.findViewById(R.id.second_label);
                ImageView image = (ImageView)v.findViewById(R.id.image);
                
                mainLabel.setText(s.getTitle());
                secondLabel.setText(s.getSecondText());
                // getImage is used as a drawable resource id; setImageResource loads the resource
                // with that id.
                image.setImageResource(s.getImage());

        	}
        	
        	// Field row: title, second and third texts go to the first three labels in order.
        	if(i.isItemField()) {
        		
                ListItemField s = (ListItemField)i;
                v = vi.inflate(R.layout.list_item_field, null);
                TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                TextView secondLabel = (TextView)v.findViewById(R.id.second_label);
                TextView thirdLabel = (TextView)v.findViewById(R.id.third_label);
                TextView fourthLabel = (TextView)v.findViewById(R.id.fourth_label);
                
                mainLabel.setText(s.getTitle());
                secondLabel.setText(s.getSecondText());
                thirdLabel.setText(s.getThirdText());
                
                // The fourth label starts hidden with GONE, so it takes no space, and is shown
                // only when getFourthText is exactly "Y". A value of "y" or "N" leaves it hidden,
                // and a null fourth text throws NullPointerException at equals.
                fourthLabel.setVisibility(View.GONE);
                if(s.getFourthText().equals("Y")) {
                	fourthLabel.setVisibility(View.VISIBLE);
                }
                	
        	}
        	
        	// Action row: only the title is shown; the tag held by ListItemAction is not read
        	// here.
        	if(i.isItemAction()) {
        		
        		ListItemAction s = (ListItemAction)i;
        		v = vi.inflate(R.layout.list_item_action, null);
                TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
            
        	}
        
        }
        
        return v;
	
	}
	
}
