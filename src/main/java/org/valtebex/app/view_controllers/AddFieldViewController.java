package org.valtebex.app.view_controllers;

import org.valtebex.app.R;
import org.valtebex.app.model.Field;
import org.valtebex.app.model.Property;
import org.valtebex.app.set.AddField;
import org.valtebex.app.set.AddProperty;

/**
 * Adds a field to the selected farm, or, in "adding new property" mode, a farm and its first
 * field: AddProperty, then propertyAdded() runs AddField with the new farm's id.
 */
public class AddFieldViewController extends FieldFormViewController {
	
	private static AddFieldViewController addFieldViewController;
	
	public static AddFieldViewController getAddFieldViewController() {
		return addFieldViewController;
	}
	
	// AddPropertyViewController sets the "adding new property" mode instead
	protected void setMode(){
		appDelegate.setAddingNewProperty(false);
	}
	
	@Override
	void loadValues(){
		addFieldViewController = this;
		setMode();
		adding = true;
		showField = true;
		showProperty = appDelegate.isAddingNewProperty();
		if(showProperty){
			setTitle(getString(R.string.add_farm));
		}
		else{
			setTitle(getString(R.string.add_field));
			usePropertyLocation();
		}
	}
	
	@Override
	void save(){
		if(showProperty){
			// AddProperty stores the new farm's id in this property
			appDelegate.setPropertySelected(new Property());
			new AddProperty().execute(propertyName, latitude + "", longitude + "", station + "", appDelegate.getUser().getUserId().toString());
		}
		else{
			addField();
		}
	}
	
	void addField(){
		// AddField stores the new field's id in this field
		appDelegate.setFieldSelected(new Field());
		new AddField().execute(name, pdate, hdate, commodityId + "", soilId + "", "0", appDelegate.getPropertySelected().getPropertyId() + "", irrigated ? "Y" : "N", maturity, latitude + "", longitude + "", station + "", "0");
	}
	
	public void propertyAdded(){
		addField();
	}
	
	public void fieldAdded(){
		reloadAndClose();
	}
}
