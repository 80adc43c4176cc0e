package org.valtebex.app.view_controllers;

/**
 * Adds a farm: the add-field screen in "adding new property" mode (farm name, location and
 * station are asked too).
 */
public class AddPropertyViewController extends AddFieldViewController {
	
	@Override
	protected void setMode(){
		appDelegate.setAddingNewProperty(true);
	}
}
