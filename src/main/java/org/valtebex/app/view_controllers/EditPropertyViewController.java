/*
 * Loads the selected farm's name, location and station into the shared form and sends its edit or
 * deletion by farm id. On the success callback, it reloads the farms and closes the screen.
 */
package org.valtebex.app.view_controllers;

import org.valtebex.app.R;
import org.valtebex.app.delete.DeleteProperty;
import org.valtebex.app.edit.EditProperty;

/**
 * Edits (name, location, station) or deletes the selected farm.
 */
public class EditPropertyViewController extends FieldFormViewController {
	
	/**
	 * The most recently created screen, set in loadValues and reachable through the static getter.
	 */
	private static EditPropertyViewController editPropertyViewController;
	
	public static EditPropertyViewController getEditPropertyViewController() {
		return editPropertyViewController;
	}
	
	@Override
	void loadValues(){
		editPropertyViewController = this;
		setTitle(getString(R.string.edit_farm));
		showProperty = true;
		showDelete = true;
		propertyName = appDelegate.getPropertySelected().getDescription();
		usePropertyLocation();
	}
	
	@Override
	void save(){
		// check() has already rejected a null station or latitude before this runs.
		new EditProperty().execute(propertyName, latitude + "", longitude + "", station + "", appDelegate.getPropertySelected().getPropertyId() + "");
	}
	
	@Override
	void delete(){
		new DeleteProperty().execute(appDelegate.getPropertySelected().getPropertyId() + "");
	}
	
	public void propertyEdited(){
		reloadAndClose();
	}
	
	public void propertyDeleted(){
		reloadAndClose();
	}
}
