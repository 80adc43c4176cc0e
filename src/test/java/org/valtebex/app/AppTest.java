/*
 * Sets up each test with fresh singletons and a local HTTP server, and offers helpers to start
 * screens, check what they opened, read dialogs and work list rows. The server records every
 * request as the script plus its raw query, and replies with the stored answer or a 404.
 * AsyncTasks are made to run on the calling thread. AppDelegate is pointed at the server's random
 * port, so the app's requests land on that server.
 */
package org.valtebex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.valtebex.app.util.AppDelegate;
import org.valtebex.app.view_controllers.*;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against a web service inside the test on 127.0.0.1:
 * answer(script, body) sets what a script ("Get/getUser.php") answers; requests lists what the
 * app asked ("Get/getUser.php?username=..."). Background tasks run at once, so settle() only
 * has to run the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	HttpServer server;
	Map<String, String> answers = new HashMap<String, String>();
	List<String> requests = new ArrayList<String>();
	AppDelegate appDelegate;

	@Before
	public void startService() throws Exception {
		// Clears every static field whose type is its own class in these classes. This stops
		// singletons such as AppDelegate and stored screen references from carrying over between
		// tests.
		for (Class<?> c : new Class<?>[] { AppDelegate.class, MainActivity.class, LoginViewController.class,
				RegisterViewController.class, DetailViewController.class, FieldDetailViewController.class,
				FieldDataViewController.class, ForecastViewController.class, NotificationsViewController.class,
				PropertiesViewController.class, SelectStationForecastViewController.class, AddFieldViewController.class,
				EditFieldViewController.class, EditPropertyViewController.class })
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
		// Port 0 lets the system pick a free port, which is read back below to build the URLs.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String[] path = exchange.getRequestURI().getPath().split("/");
			// Only the last two path parts name the script. A request to
			// /FarmApp/WebServices/Get/getUser.php is stored under Get/getUser.php, so both base
			// URLs share one answer map.
			String script = path[path.length - 2] + "/" + path[path.length - 1];
			// The raw query keeps its percent-encoding, which is why tests compare strings
			// containing %40 and %2B.
			String query = exchange.getRequestURI().getRawQuery();
			requests.add(script + (query == null ? "" : "?" + query));
			String body = answers.get(script);
			byte[] bytes = (body == null ? "" : body).getBytes("UTF-8");
			// A missing answer gives a 404, and an empty body is sent with length -1, meaning no
			// body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// This must be set before any screen starts so that every AsyncTask runs inline.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Taken after the static reset, so the URLs are set on the new instance the app will use.
		appDelegate = AppDelegate.getInstance();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		appDelegate.setDefaultUrl(url + "/FarmApp/WebServices");
		appDelegate.setGeneralUrl(url + "/General");
	}

	@After
	public void stopService() {
		server.stop(0);
	}

	void answer(String script, String body) {
		answers.put(script, body);
	}

	/** The requests made to a script, in order. */
	List<String> asked(String script) {
		List<String> found = new ArrayList<String>();
		// Matching is by prefix, so a script name matches all of its queries, and a folder such as
		// PasswordChangeRequest/ matches every script in it.
		for (String r : requests)
			if (r.startsWith(script))
				found.add(r);
		return found;
	}

	<T extends Activity> T start(Class<T> screen) {
		// setup() takes the screen through create, start and resume before the looper runs.
		T activity = Robolectric.buildActivity(screen).setup().get();
		settle();
		return activity;
	}

	void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the activity opened last, checked to be of the given class. */
	Intent opened(Activity from, Class<?> screen) {
		// Robolectric hands out started intents one at a time, so each call consumes the next one.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Whether a loading dialog is still in front. */
	boolean loading() {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog && d.isShowing())
				return true;
		return false;
	}

	String dialogMessage() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/** The rows a list shows, as views built by its adapter. */
	View row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// A fresh row view is built each time, with no old view to reuse.
		return list.getAdapter().getView(position, null, list);
	}

	void type(Activity screen, int position, String text) {
		((EditText) row(screen, position).findViewById(R.id.input)).setText(text);
	}

	void tap(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// Goes through the list's item click listener with the row's view, position and id.
		list.performItemClick(row(screen, position), position, list.getAdapter().getItemId(position));
		settle();
	}
}
