/*
 * Checks what MainActivity reports about the device on start. A first run registers the device,
 * opens login and sets first_time to N. A later run whose stored os value differs from the
 * emulated one sends an edit and stores the new value.
 */
package org.valtebex.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.valtebex.app.view_controllers.LoginViewController;

import static org.junit.Assert.assertEquals;

public class FirstStartTest extends AppTest {

	@Test
	public void newDeviceIsRegisteredAndOpensLogin() {
		answer("Set/addDevice.php", "-->DeviceSet<--");
		MainActivity main = start(MainActivity.class);
		opened(main, LoginViewController.class);
		assertEquals(1, asked("Set/addDevice.php?device=").size());
		assertEquals("N", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("first_time", "Y"));
	}

	@Test
	public void osChangeIsReported() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("first_time", "N").putString("os", "34").commit();
		answer("Edit/editDevice.php", "-->DeviceSet<--");
		start(MainActivity.class);
		// The stored 34 goes as os and the current 35 as osversion.
		assertEquals(Arrays.asList("Edit/editDevice.php?device=robolectric&osversion=35&os=34"), asked("Edit/editDevice.php"));
		assertEquals(0, asked("Set/addDevice.php").size());
		assertEquals("35", prefs.getString("os", ""));
	}
}
