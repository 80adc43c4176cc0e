/*
 * Drives the login, password reset, registration and returning-user flows against the test web
 * service. It checks the exact requests sent, the saved preferences and the dialogs shown. Helpers
 * open the login screen through MainActivity, fill list rows by position and press menu items.
 * They then settle the looper so the replies have been handled before the tests assert. Scripts
 * with no answer get a 404 with no body, which the tests use to reach the app's error paths.
 */
package org.valtebex.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.valtebex.app.view_controllers.LoginViewController;
import org.valtebex.app.view_controllers.RegisterViewController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

	// MD5 of "password"
	static final String MD5 = "5f4dcc3b5aa765d61d8327deb882cf99";
	/**
	 * A one-user reply in the service's JSON shape, with single quotes turned into double quotes.
	 * Its id 7 and login are the values the preferences are checked against.
	 */
	static final String USER = ("{'User':[{'id':7,'login':'jo@x.org','pass':'" + MD5 + "','valid':'Y','coop':0}]}").replace('\'', '"');

	Context context() {
		return RuntimeEnvironment.getApplication();
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	String text(int id) {
		return context().getString(id);
	}

	ActivityController<LoginViewController> loginScreen;

	LoginViewController login() {
		// Starting MainActivity with no saved user must open the login screen. The login screen is
		// then built on its own, and its controller is kept so a test can destroy it later.
		opened(start(MainActivity.class), LoginViewController.class);
		loginScreen = Robolectric.buildActivity(LoginViewController.class).setup();
		settle();
		return loginScreen.get();
	}

	void signIn(LoginViewController login, String email, String password) {
		// Row 1 takes the email and row 2 the password.
		type(login, 1, email);
		type(login, 2, password);
		shadowOf(login).clickMenuItem(R.id.action_sign_in);
		settle();
	}

	String forgot(LoginViewController login, String email) {
		// Row 4 opens a dialog whose view is a single text box for the email; the method returns
		// the message of the dialog shown after the reply.
		tap(login, 4);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(email);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		return dialogMessage();
	}

	void save(RegisterViewController register, String... values) {
		// Values go to rows 1, 2, 4, 5 and 6 in order; passing fewer values leaves the later rows
		// empty, which is how the empty form is tested.
		int[] rows = { 1, 2, 4, 5, 6 };
		for (int i = 0; i < values.length; i++)
			type(register, rows[i], values[i]);
		shadowOf(register).clickMenuItem(R.id.action_save);
		settle();
	}

	MainActivity returningUser() {
		// Stores the id, email and hashed password of user 7 so MainActivity skips the login
		// screen, after registering the device with the push library.
		prefs().edit().putInt("user_id", 7).putString("user_email", "jo@x.org").putString("user_password", MD5).commit();
		GCMRegistrar.register(context(), "x");
		answer("Get/getUser.php", USER);
		return start(MainActivity.class);
	}

	@Test
	public void logInSavesTheUserAndLoadsTheMap() {
		answer("Get/getUser.php", USER);
		LoginViewController login = login();
		signIn(login, "jo@x.org", "password");
		// The password goes out as the MD5 constant, and the @ is sent percent-encoded as %40.
		assertEquals(Arrays.asList("Get/getUser.php?username=jo%40x.org&password=" + MD5), asked("Get/getUser.php"));
		assertEquals(7, prefs().getInt("user_id", 0));
		assertEquals("jo@x.org", prefs().getString("user_email", ""));
		assertEquals(MD5, prefs().getString("user_password", ""));
		assertEquals(1, asked("Get/getStations.php").size());
		assertTrue(login.isFinishing());
		// The app opened again after the login screen closed loads the map once
		loginScreen.pause().stop().destroy();
		start(MainActivity.class);
		// One station load comes from the first MainActivity run and one from the new run, and no
		// loading dialog is left open.
		assertEquals(2, asked("Get/getStations.php").size());
		assertFalse(loading());
	}

	@Test
	public void logInRefusesBadInputAndShowsServerErrors() {
		LoginViewController login = login();
		// An email with no @ and a three-letter password are both refused before any request is
		// made.
		signIn(login, "jo.x.org", "password");
		assertEquals(text(R.string.type_valid_email), dialogMessage());
		signIn(login, "jo@x.org", "pas");
		assertEquals(text(R.string.type_valid_password), dialogMessage());
		assertEquals(0, asked("Get/getUser.php").size());
		// An empty User array means wrong credentials. Clearing the answers makes the service
		// reply 404, and the app then shows its connection error. Only these two attempts reach
		// the server.
		answer("Get/getUser.php", "{\"User\":[]}");
		signIn(login, "jo@x.org", "wrong1");
		assertEquals(text(R.string.email_password_wrong), dialogMessage());
		answers.clear();
		signIn(login, "jo@x.org", "password");
		assertEquals(text(R.string.connection_error), dialogMessage());
		assertEquals(2, asked("Get/getUser.php").size());
		assertFalse(login.isFinishing());
	}

	@Test
	public void forgotPasswordAsksForTheEmail() {
		LoginViewController login = login();
		answer("PasswordChangeRequest/setPasswordChangeRequest.php", "OK");
		// The + in the address is sent as %2B.
		assertEquals(text(R.string.email_was_sent), forgot(login, "jo+1@x.org"));
		assertEquals(Arrays.asList("PasswordChangeRequest/setPasswordChangeRequest.php?email=jo%2B1%40x.org"), asked("PasswordChangeRequest/"));
		answers.clear();
		// With no answer, the app reports that the email does not match. An address with no dot is
		// refused locally, so only two requests are made.
		assertEquals(text(R.string.email_doesnt_match), forgot(login, "jo@x.org"));
		assertEquals(text(R.string.type_valid_email), forgot(login, "jo@xorg"));
		assertEquals(2, asked("PasswordChangeRequest/").size());
	}

	@Test
	public void registerCreatesTheUserAndLogsIn() {
		answer("Set/setUser.php", "-->User<--");
		answer("Get/getUser.php", USER);
		LoginViewController login = login();
		tap(login, 6);
		opened(login, RegisterViewController.class);
		RegisterViewController register = start(RegisterViewController.class);
		save(register, "Zoë", "Van Dyke", "jo+1@x.org", "password", "password");
		// The ë is sent as the UTF-8 bytes %C3%AB and the space as %20, and the phone value comes
		// from the app rather than from the typed rows. A successful save is followed by a login
		// with the same email and hashed password, and both screens close.
		assertEquals(Arrays.asList("Set/setUser.php?name=Zo%C3%AB&lastname=Van%20Dyke&username=jo%2B1%40x.org&phone=(000)+000-0000&password="
				+ MD5), asked("Set/setUser.php"));
		assertEquals(Arrays.asList("Get/getUser.php?username=jo%2B1%40x.org&password=" + MD5), asked("Get/getUser.php"));
		assertEquals(7, prefs().getInt("user_id", 0));
		assertTrue(register.isFinishing());
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerRefusesBadInputAndShowsServerErrors() {
		RegisterViewController register = start(RegisterViewController.class);
		save(register);
		// Each check is hit in turn: an empty form, an address without a dot, a three-letter
		// password, then mismatched passwords, all without a request.
		assertEquals(text(R.string.enter_all_fields), dialogMessage());
		save(register, "Jo", "Doe", "jo@xorg", "password", "password");
		assertEquals(text(R.string.email_not_valid), dialogMessage());
		save(register, "Jo", "Doe", "jo@x.org", "pas", "pas");
		assertEquals(text(R.string.password_small), dialogMessage());
		save(register, "Jo", "Doe", "jo@x.org", "password", "passw0rd");
		assertEquals(text(R.string.password_does_not_match), dialogMessage());
		assertEquals(0, asked("Set/setUser.php").size());
		// A reply other than the one the success test uses counts as a failure. The app shows its
		// connection error, closes the loading dialog, does not log in and keeps the screen open.
		answer("Set/setUser.php", "saved");
		save(register, "Jo", "Doe", "jo@x.org", "password", "password");
		assertEquals(text(R.string.connection_error), dialogMessage());
		assertFalse(loading());
		assertEquals(0, asked("Get/getUser.php").size());
		assertFalse(register.isFinishing());
	}

	@Test
	public void returningUserSendsTheDeviceToken() {
		// With addToken answering TokenSet, the token goes out with user id 7, and the device is
		// marked as registered on the server.
		answer("Set/addToken.php", "TokenSet");
		returningUser();
		assertEquals(Arrays.asList("Get/getUser.php?username=jo%40x.org&password=" + MD5), asked("Get/getUser.php"));
		assertFalse(asked("Set/addToken.php?token=" + GCMRegistrar.getRegistrationId(context()) + "&userid=7&").isEmpty());
		assertTrue(GCMRegistrar.isRegisteredOnServer(context()));
	}

	@Test
	public void refusedTokenUnregistersTheDevice() {
		// With no answer for addToken, the request is still made, and afterwards the push library
		// holds an empty id and no server registration.
		returningUser();
		assertFalse(asked("Set/addToken.php").isEmpty());
		assertEquals("", GCMRegistrar.getRegistrationId(context()));
		assertFalse(GCMRegistrar.isRegisteredOnServer(context()));
	}
}
