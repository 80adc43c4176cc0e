/*
 * Fills the shared form from the selected field, then sends either its edit or its deletion. On
 * the success callback, it reloads the farms and closes the screen.
 */
package org.valtebex.app.view_controllers;

import org.valtebex.app.R;
import org.valtebex.app.delete.DeleteField;
import org.valtebex.app.edit.EditField;
import org.valtebex.app.model.Field;

/**
 * Edits or deletes the selected field; values no row sets are sent as the field holds them.
 */
public class EditFieldViewController extends FieldFormViewController {
	
	/**
	 * Holds the most recently created screen, set in loadValues, so code elsewhere can reach it
	 * through the static getter.
	 */
	private static EditFieldViewController editFieldViewController;
	
	public static EditFieldViewController getEditFieldViewController() {
		return editFieldViewController;
	}
	
	@Override
	void loadValues(){
		editFieldViewController = this;
		setTitle(getString(R.string.edit_field));
		showField = true;
		showDelete = true;
		
		Field f = appDelegate.getFieldSelected();
		name = f.getDescription();
		pdate = f.getPlantingdate();
		hdate = f.getHarvestDate();
		commodityId = f.getCommodityId();
		commodityName = f.getCommodity();
		soilId = f.getSoilId();
		soilName = f.getSoilType();
		irrigated = f.isIrrigated();
		latitude = f.getLatitude();
		longitude = f.getLongitude();
		station = f.getStation();
		stationName = f.getStationName();
	}
	
	@Override
	void save(){
		Field f = appDelegate.getFieldSelected();
		// check() has already rejected a null commodity, soil or station, so those parts never
		// send the text null. dowUpdate, maturity and vgiRadius come from the stored field, not
		// the form.
		new EditField().execute(name, pdate, hdate, commodityId + "", soilId + "", f.getDowUpdate(), f.getFieldId() + "", irrigated ? "Y" : "N", f.getMaturity() + "", latitude + "", longitude + "", station + "", f.getVgiRadius() + "");
	}
	
	@Override
	void delete(){
		new DeleteField().execute(appDelegate.getFieldSelected().getFieldId() + "");
	}
	
	public void fieldEdited(){
		reloadAndClose();
	}
	
	public void fieldDeleted(){
		reloadAndClose();
	}
	
	/**
	 * Rebuilds the rows once the soil types have arrived.
	 */
	public void soilTypesLoaded(){
		setupList();
	}
}
