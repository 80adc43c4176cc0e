/*
 * Registers this device with the server on first run and, on later runs, reports an OS version
 * change. The device and OS values come from the AppDelegate singleton, and they are saved to
 * preferences only when the request returns true. The context is used only for those preference
 * writes.
 */
package org.valtebex.app.util;

import android.content.Context;

public class ManageDeviceLog {
	SavePreferences savePreferences = new SavePreferences();
	Context mContext;
	AppDelegate appDelegate;
	boolean result;

	public void manageDeviceLog(Context context){
		appDelegate = AppDelegate.getInstance();
		mContext = context;
		GetResult get = new GetResult();
		
			if(appDelegate.isFirstTime){
				String urlString= appDelegate.getDefaultUrl()+"/Set/addDevice.php?device="+appDelegate.getDevice()+"&osversion="+appDelegate.getOsversion();
				result = get.getRESTFileContent(urlString,"-->DeviceSet<--");
				// On a false result nothing is saved, so the stored values stay as they were.
				if(result){
					savePreferences.SavePreferencesString("first_time", "N", mContext);
					savePreferences.SavePreferencesString("device", appDelegate.getDevice(), mContext);
					savePreferences.SavePreferencesString("os", appDelegate.getOsversion(), mContext);
				}
			}else if(!appDelegate.getOsversion().equals(appDelegate.getOldOsVersion())){
				String urlString= appDelegate.getDefaultUrl()+"/Edit/editDevice.php?device="+appDelegate.getDevice()+"&osversion="+appDelegate.getOsversion()+"&os="+appDelegate.getOldOsVersion();
				result = get.getRESTFileContent(urlString,"-->DeviceSet<--");
				if(result){
					savePreferences.SavePreferencesString("device", appDelegate.getDevice(), mContext);
					savePreferences.SavePreferencesString("os", appDelegate.getOsversion(), mContext);
				}
					
			}
	}
	
}
