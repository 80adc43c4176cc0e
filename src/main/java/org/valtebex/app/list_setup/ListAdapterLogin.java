/*
 * Narrows the register form to login: the tags are remapped and only the password row is masked.
 */
package org.valtebex.app.list_setup;

import android.content.Context;

import java.util.ArrayList;

/**
 * The register form adapter with the login tags: email is tag 0, password tag 1.
 */
public class ListAdapterLogin extends ListAdapterRegister {

	public ListAdapterLogin(Context context, ArrayList<Item> items) {
		super(context, items);
	}
	
	@Override
	protected boolean isPassword(Integer tag) {
		// Only tag 1 is masked here, where the register default masks tags 3 and 4.
		return tag == 1;
	}
	
	@Override
	public String getEmail() {
		// The login form reads email from tag 0, where the register default reads tag 2.
		return getText(0);
	}
	
	@Override
	public String getPassword() {
		return getText(1);
	}
	
	public void setEmail(String email) {
		
		// Every input-text row with tag 0 receives the email, and then notifyDataSetChanged
		// rebuilds the views so the EditText shows the stored text.
		for(int j = 0; j < items.size(); j++) {
			
			Item i = items.get(j);
			
			if(i.isItemInputText() && ((ListItemInputText)i).getTag() == 0) {
				((ListItemInputText)i).setText(email);
			}
		}
		notifyDataSetChanged();
	}
	
}
