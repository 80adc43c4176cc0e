/*
 * Reuses the register form for the farm and field screens. No input is ever masked, and subtitle
 * rows are drawn here before the register adapter sees them.
 */
package org.valtebex.app.list_setup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.app.R;

/**
 * Form adapter of the farm and field screens: the register rows, no password input, and
 * subtitle rows ("label: chosen value").
 */
public class ListAdapterEditField extends ListAdapterRegister {

	public ListAdapterEditField(Context context, ArrayList<Item> items) {
		super(context, items);
	}

	@Override
	protected boolean isPassword(Integer tag) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final Item i = items.get(position);
		
		// Null rows and every kind other than subtitle go to the register adapter unchanged; only
		// subtitle rows bypass it.
		if (i == null || !i.isItemSubtitle()) {
			return super.getView(position, convertView, parent);
		}
		
		ListItemSubtitle s = (ListItemSubtitle)i;
		// A fresh layout is built on each call, and convertView is not reused.
		View v = vi.inflate(R.layout.list_item_subtitle, null);
		TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
		TextView secondLabel = (TextView)v.findViewById(R.id.second_label);
		mainLabel.setText(s.getTitle());
		secondLabel.setText(s.getSecondText());
		
		return v;
	}
}
