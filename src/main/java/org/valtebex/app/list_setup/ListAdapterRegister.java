/*
 * Builds form rows and reads them back. getView inflates a new view for each row and links each
 * text input to its ListItemInputText. getText then scans the items for a tag, so values survive
 * views being rebuilt. Subclasses change the form by overriding isPassword and the tag getters. By
 * default tags 0 to 4 are name, last name, email, password and retyped password.
 */
package org.valtebex.app.list_setup;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;

/**
 * Form adapter: sections, blanks, text inputs and actions. Each input row's item always holds
 * what is typed, so getText(tag) reads the form without touching the views.
 */
public class ListAdapterRegister extends ArrayAdapter<Item> {

	/**
	 * Shared with ArrayAdapter and read by position in getView and by a full scan in getText.
	 */
	protected ArrayList<Item> items;
	protected LayoutInflater vi;

	public ListAdapterRegister(Context context, ArrayList<Item> items) {
		
		// Resource 0 is passed because each row layout is inflated in getView, never from
		// ArrayAdapter's default.
		super(context,0,items);
		
		this.items = items;
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A null row, or one matching no check, returns convertView unchanged.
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
			
			if(i.isItemInputText()) {
				
				final ListItemInputText s = (ListItemInputText)i;
				v = vi.inflate(R.layout.list_item_input_text, null);
				EditText input = (EditText)v.findViewById(R.id.input);
				
				input.setHint(s.getPlaceholder());
				// Subclasses decide which tags are masked; the input type is set before the text,
				// so the stored value appears already masked.
				if(isPassword(s.getTag())) {
					input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				// Stored text is filled in before the watcher is attached, so this setText does
				// not call afterTextChanged and rewrite the item with its own value.
				input.setText(s.getText());
				
				// Each getView attaches a watcher to a new EditText, so no watcher from an earlier
				// view is attached to this one.
				input.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void beforeTextChanged(CharSequence text, int start, int count, int after) {
					}
					
					@Override
					public void onTextChanged(CharSequence text, int start, int before, int count) {
					}
					
					@Override
					public void afterTextChanged(Editable text) {
						// Every edit is copied into the item, which outlives the view. After
						// scrolling or notifyDataSetChanged, the rebuilt view is refilled from
						// here.
						s.setText(text.toString());
					}
				});
				
			}
			
			if(i.isItemAction()) {
				
				ListItemAction s = (ListItemAction)i;
				v = vi.inflate(R.layout.list_item_action, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			
			}
		
		}
		
		return v;
	
	}
	
	protected boolean isPassword(Integer tag) {
		// With the default tags, 3 is the password and 4 is the retyped password; both are masked.
		return tag == 3 || tag == 4;
	}
	
	/**
	 * Text of the input row with this tag; "" when there is none.
	 */
	public String getText(Integer tag) {
		
		String text = "";
		
		for(int j = 0; j < items.size(); j++) {
			
			Item i = items.get(j);
			
			if(i.isItemInputText()) {
				ListItemInputText s = (ListItemInputText)i;
				// There is no early exit. With two rows tagged 2 holding "a" and "b" in that
				// order, the loop ends on "b". A later match with null text leaves the earlier
				// value in place.
				if(s.getTag().equals(tag) && s.getText() != null) {
					text = s.getText();
				}
			}
		}
		return text;
	}
	
	/**
	 * These getters map the default tags 0 to 4 onto name, last name, email, password and retyped
	 * password, so a subclass that renumbers the form must override them.
	 */
	public String getName() {
		return getText(0);
	}
	
	public String getLastname() {
		return getText(1);
	}
	
	public String getEmail() {
		return getText(2);
	}
	
	public String getPassword() {
		return getText(3);
	}
	
	public String getRetypePassword() {
		return getText(4);
	}
	
}
