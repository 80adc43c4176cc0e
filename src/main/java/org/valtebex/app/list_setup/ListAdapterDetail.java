/*
 * Turns detail rows into views: spacers, headers with a title, subtitle and image, and data rows
 * with a title, value and image. Subclasses call this getView first, then replace or adjust the
 * returned view for their own kinds. For that they share the items list and the inflater through
 * the two protected fields.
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

/**
 * Adapter for the station detail: blanks, headers with an image and data rows with an image.
 * The field screens and About extend it with their own rows.
 */
public class ListAdapterDetail extends ArrayAdapter<Item> {

	/**
	 * The same list passed to ArrayAdapter. getView reads rows from it by position, so it must
	 * cover every position the adapter reports.
	 */
	protected ArrayList<Item> items;
	/**
	 * Obtained once from the context's system service, then reused by this class and its
	 * subclasses for every inflate.
	 */
	protected LayoutInflater vi;

	public ListAdapterDetail(Context context, ArrayList<Item> items) {
		
		// Resource 0 is passed because getView inflates every layout itself and never falls back
		// to ArrayAdapter's default text view.
		super(context,0,items);
		
		this.items = items;
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A row matching none of the checks, or a null row, gets convertView back unchanged;
		// subclasses then replace it for their own kinds.
		View v = convertView;
		
		final Item i = items.get(position);
		
		if (i != null) {
			
			if(i.isItemBlank()) {
				
				// Inflating with a null parent returns the layout root without layout params from
				// the list.
				v = vi.inflate(R.layout.list_item_blank, null);
				
			}
			
			if(i.isItemSubtitleImage()) {
				
				ListItemSubtitleImage s = (ListItemSubtitleImage)i;
				v = vi.inflate(R.layout.list_section_subtitle_image, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView)v.findViewById(R.id.second_label);
				ImageView image = (ImageView)v.findViewById(R.id.image);
				
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				// getImage is a drawable resource id; unboxing a null Integer here would throw
				// NullPointerException.
				image.setImageResource(s.getImage());
				
			}
			
			if(i.isItemDataImage()) {
				
				ListItemDataImage s = (ListItemDataImage)i;
				v = vi.inflate(R.layout.list_item_data_image, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView)v.findViewById(R.id.second_label);
				ImageView image = (ImageView)v.findViewById(R.id.image);
				
				mainLabel.setText(s.getTitle());
				// The data row shows its value in second_label, where the header row shows its
				// second text.
				secondLabel.setText(s.getValue());
				image.setImageResource(s.getImage());
				
			}
		}
		
		return v;
		
	}
	
}
