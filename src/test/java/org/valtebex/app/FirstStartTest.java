package org.valtebex.app;

import android.preference.PreferenceManager;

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
}
