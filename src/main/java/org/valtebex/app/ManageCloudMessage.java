package org.valtebex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;

import org.valtebex.app.set.SetToken;
import org.valtebex.app.util.AppDelegate;

public class ManageCloudMessage {
	
	AppDelegate appDelegate;
	AsyncTask<Void, Void, Void> mRegisterTask;
	
	public void setDeviceToken(final Context mContext){
		appDelegate = AppDelegate.getInstance();
		checkNotNull("http://app-server.example/App/WebServices/Set", "SERVER_URL");
		checkNotNull("YOUR_GCM_SENDER_ID", "SENDER_ID");
		 // Make sure the device has the proper dependencies.
        GCMRegistrar.checkDevice(mContext);
        
        // Make sure the manifest was properly set - comment out this line
        // while developing the app, then uncomment it when it's ready.
        GCMRegistrar.checkManifest(mContext);

        mContext.registerReceiver(mHandleMessageReceiver, new IntentFilter("com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));

        // Get GCM registration id
        final String regId = GCMRegistrar.getRegistrationId(mContext);
        
        // Check if regid already presents
        if (regId.equals("")) {
        	// Registration is not present, register now with GCM     
            GCMRegistrar.register(mContext, "YOUR_GCM_SENDER_ID");
        } else {
        	appDelegate.setDeviceToken(regId);
        	SetToken set = new SetToken();
        	int user = 0;
        	
        	if(appDelegate.getUser() != null){
        		user = appDelegate.getUser().getUserId();
        	}
        	
			set.set(appDelegate.getDeviceToken(),user);
        	
        	if (GCMRegistrar.isRegisteredOnServer(mContext)) {
                // Skips registration.
            } else {
            	
                // Try to register again, but not in the UI thread.
                // It's also necessary to cancel the thread onDestroy(),
                // hence the use of AsyncTask instead of a raw thread.
                final Context context = mContext;
                mRegisterTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                
                        boolean registered =
                                ServerUtilities.register(context, regId);

                        // If registering with the app server failed,
                        // unregister the device from GCM.
                        if (!registered) {
                            GCMRegistrar.unregister(context);
                        }
                        return null;
                    }
                    
                    @Override
                    protected void onPostExecute(Void result) {
                        
                    }

                };
                mRegisterTask.execute(null, null, null);
                
            }
            
        }
        
	}
	
	private void checkNotNull(Object reference, String name) {
    }
	
	private final BroadcastReceiver mHandleMessageReceiver =  
		      new BroadcastReceiver() {
		         
			@Override
		      public void onReceive(Context context, Intent intent) {
		         
		      }
		   };
	
	public void unregister(final Context mContext){
		// Unregister receiver.
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        mContext.unregisterReceiver(mHandleMessageReceiver);
        GCMRegistrar.onDestroy(mContext);
	}

}
