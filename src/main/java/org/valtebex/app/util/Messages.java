/*
 * Resolves a fixed set of user-facing message strings from the app's resources once, in the
 * constructor, and hands them out through getter and setter pairs. Because the text is read only
 * at construction, an instance keeps the language and configuration the context had at that
 * moment. The static showMessage needs no instance and shows a cancelable alert titled with the
 * warning string and a single OK button.
 */
package org.valtebex.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.valtebex.app.R;

public class Messages {
	/**
	 * The context this instance read its strings from.
	 */
	Context mContext;
	/**
	 * Each field below holds text resolved from a string resource in the constructor.
	 */
	String connectionError;
	String pdateIsFuture;
	String enterAllFields;
	String inputErrors;
	String typeValidEmail;
	String typeValidPassword;
	String emailOrPasswordDoesNotMatch;
	String anEmailWasSentTo;
	String anEmailWillBeSentTo;
	String userDoesNotMatch;
	String typeUsername;
	String passwordDoesNotMatch;
	String passwordSmall;
	String emailNotValid;
	String typeFieldName;
	String typePropertyName;
	String selectPlantingAndHarvestDate;
	String selectLocation;
	String reportSucessfullySent;

	/**
	 * Reads every message once; a later configuration change of the context is not picked up by
	 * this instance.
	 */
	public Messages(Context context) {
		mContext = context;
		connectionError = mContext.getResources().getString(
				R.string.connection_error);
		pdateIsFuture = mContext.getResources().getString(
				R.string.pdate_is_future);
		enterAllFields = mContext.getResources().getString(
				R.string.enter_all_fields);
		inputErrors = mContext.getResources().getString(R.string.input_errors);
		typeValidEmail = mContext.getResources().getString(
				R.string.type_valid_email);
		typeValidPassword = mContext.getResources().getString(
				R.string.type_valid_password);
		emailOrPasswordDoesNotMatch = mContext.getResources().getString(
				R.string.email_password_wrong);
		anEmailWasSentTo = mContext.getResources().getString(
				R.string.email_was_sent);
		anEmailWillBeSentTo = mContext.getResources().getString(
				R.string.email_will_be_sent);
		userDoesNotMatch = mContext.getResources().getString(
				R.string.email_doesnt_match);
		typeUsername = mContext.getResources().getString(
				R.string.type_username);
		passwordDoesNotMatch = mContext.getResources().getString(
				R.string.password_does_not_match);
		passwordSmall = mContext.getResources()
				.getString(R.string.password_small);
		emailNotValid = mContext.getResources().getString(
				R.string.email_not_valid);
		typeFieldName = mContext.getResources().getString(
				R.string.type_field_name);
		typePropertyName = mContext.getResources().getString(
				R.string.type_property_name);
		selectPlantingAndHarvestDate = mContext.getResources().getString(
				R.string.select_planting_harvest_date);
		selectLocation = mContext.getResources().getString(
				R.string.select_location);
		// Two resources joined by a single space.
		reportSucessfullySent = mContext.getResources().getString(
				R.string.report_sucessfully_sent)+" "+
				mContext.getResources().getString(R.string.check_your_email);

	}

	/**
	 * Builds and shows the alert at once; OK cancels it, and since it is cancelable the back key
	 * closes it too.
	 */
	public static void showMessage(Context context, String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setTitle(context.getResources().getString(R.string.warning));
		alert.setMessage(message);
		alert.setCancelable(true);
		alert.setPositiveButton(context.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();
					}
				});
		alert.show();
	}

	/**
	 * Getters return the text loaded at construction unless the matching setter replaced it;
	 * setters change only this instance.
	 */
	public String getConnectionError() {
		return connectionError;
	}

	public void setConnectionError(String connectionError) {
		this.connectionError = connectionError;
	}

	public String getPdateIsFuture() {
		return pdateIsFuture;
	}

	public void setPdateIsFuture(String pdateIsFuture) {
		this.pdateIsFuture = pdateIsFuture;
	}

	public String getEnterAllFields() {
		return enterAllFields;
	}

	public void setEnterAllFields(String enterAllFields) {
		this.enterAllFields = enterAllFields;
	}

	public String getInputErrors() {
		return inputErrors;
	}

	public void setInputErrors(String inputErrors) {
		this.inputErrors = inputErrors;
	}

	public String getTypeValidEmail() {
		return typeValidEmail;
	}

	public void setTypeValidEmail(String typeValidEmail) {
		this.typeValidEmail = typeValidEmail;
	}

	public String getTypeValidPassword() {
		return typeValidPassword;
	}

	public void setTypeValidPassword(String typeValidPassword) {
		this.typeValidPassword = typeValidPassword;
	}

	public String getEmailOrPasswordDoesNotMatch() {
		return emailOrPasswordDoesNotMatch;
	}

	public void setEmailOrPasswordDoesNotMatch(
			String emailOrPasswordDoesNotMatch) {
		this.emailOrPasswordDoesNotMatch = emailOrPasswordDoesNotMatch;
	}

	public String getAnEmailWasSentTo() {
		return anEmailWasSentTo;
	}

	public void setAnEmailWasSentTo(String anEmailWasSentTo) {
		this.anEmailWasSentTo = anEmailWasSentTo;
	}

	public String getAnEmailWillBeSentTo() {
		return anEmailWillBeSentTo;
	}

	public void setAnEmailWillBeSentTo(String anEmailWillBeSentTo) {
		this.anEmailWillBeSentTo = anEmailWillBeSentTo;
	}

	public String getUserDoesNotMatch() {
		return userDoesNotMatch;
	}

	public void setUserDoesNotMatch(String userDoesNotMatch) {
		this.userDoesNotMatch = userDoesNotMatch;
	}

	public String getTypeUsername() {
		return typeUsername;
	}

	public void setTypeUsername(String typeUsername) {
		this.typeUsername = typeUsername;
	}

	public String getPasswordDoesNotMatch() {
		return passwordDoesNotMatch;
	}

	public void setPasswordDoesNotMatch(String passwordDoesNotMatch) {
		this.passwordDoesNotMatch = passwordDoesNotMatch;
	}

	public String getPasswordSmall() {
		return passwordSmall;
	}

	public void setPasswordSmall(String passwordSmall) {
		this.passwordSmall = passwordSmall;
	}

	public String getEmailNotValid() {
		return emailNotValid;
	}

	public void setEmailNotValid(String emailNotValid) {
		this.emailNotValid = emailNotValid;
	}

	public String getTypeFieldName() {
		return typeFieldName;
	}

	public void setTypeFieldName(String typeFieldName) {
		this.typeFieldName = typeFieldName;
	}

	public String getSelectPlantingAndHarvestDate() {
		return selectPlantingAndHarvestDate;
	}

	public void setSelectPlantingAndHarvestDate(
			String selectPlantingAndHarvestDate) {
		this.selectPlantingAndHarvestDate = selectPlantingAndHarvestDate;
	}

	public String getSelectLocation() {
		return selectLocation;
	}

	public void setSelectLocation(String selectLocation) {
		this.selectLocation = selectLocation;
	}

	public String getTypePropertyName() {
		return typePropertyName;
	}

	public void setTypePropertyName(String typePropertyName) {
		this.typePropertyName = typePropertyName;
	}

	public String getReportSucessfullySent() {
		return reportSucessfullySent;
	}

	public void setReportSucessfullySent(String reportSucessfullySent) {
		this.reportSucessfullySent = reportSucessfullySent;
	}

}
