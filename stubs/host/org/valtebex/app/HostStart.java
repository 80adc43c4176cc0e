// A stand-in for the device: starts the stand-in web service, points the app at it, starts the
// launcher activity under Robolectric, follows the screens it opens and prints the one in front.
// Run by `mvn -B -q -Pstart test` (README); -Demail= and -Dpassword= also log in through the app.
package org.valtebex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.valtebex.app.util.AppDelegate;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostStart {

	ArrayList<Activity> screens = new ArrayList<Activity>();

	@Test
	public void start() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		final Process server = new ProcessBuilder("python3", "stubs/webservice/server.py", "" + port).redirectErrorStream(true).start();
		new Thread() {
			public void run() {
				new BufferedReader(new InputStreamReader(server.getInputStream())).lines().forEach(l -> System.out.println("service: " + l));
			}
		}.start();
		try {
			waitForPort(port);
			AppDelegate.getInstance().setDefaultUrl("http://127.0.0.1:" + port + "/FarmApp/WebServices");
			AppDelegate.getInstance().setGeneralUrl("http://127.0.0.1:" + port + "/General");
			open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.valtebex.app"));
			settle();
			print();
			String email = System.getProperty("email");
			if (email != null && front() instanceof org.valtebex.app.view_controllers.LoginViewController) {
				ListView list = (ListView) front().findViewById(R.id.listview);
				type(list, 1, email);
				type(list, 2, System.getProperty("password", ""));
				System.out.println("(signing in as " + email + ")");
				shadowOf(front()).clickMenuItem(R.id.action_sign_in);
				settle();
				print();
			}
		} finally {
			server.destroy();
		}
	}

	void waitForPort(int port) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
	}

	void open(Intent intent) throws Exception {
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		screens.add(Robolectric.buildActivity(c, intent).setup().get());
	}

	Activity front() {
		return screens.get(screens.size() - 1);
	}

	// Runs the main looper while requests finish, starting the screens the app opens and
	// dropping those it finishes, until nothing has changed for a while.
	void settle() throws Exception {
		for (int quiet = 0; quiet < 30; quiet++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Activity a : new ArrayList<Activity>(screens)) {
				Intent next = shadowOf(a).getNextStartedActivity();
				if (next != null && next.getComponent() != null) {
					open(next);
					quiet = 0;
				}
				if (a.isFinishing() && screens.size() > 1) {
					screens.remove(a);
					quiet = 0;
				}
			}
			Thread.sleep(100);
		}
	}

	void type(ListView list, int position, String text) {
		View row = list.getAdapter().getView(position, null, list);
		((EditText) row.findViewById(R.id.input)).setText(text);
	}

	void print() {
		Activity a = front();
		System.out.println("=== " + a.getClass().getSimpleName() + ": " + a.getTitle() + " ===");
		texts(a.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		if (a instanceof MainActivity) {
			SupportMapFragment map = (SupportMapFragment) ((MainActivity) a).getSupportFragmentManager().findFragmentById(R.id.map);
			for (Marker m : map.getMap().getMarkers())
				System.out.println("  marker " + (m.isFlat() ? "farm: " : "station: ") + m.getTitle() + " | " + m.getSnippet());
		}
		if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
			System.out.println("  dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	void texts(View v, String indent) {
		if (v == null || v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof ListView) {
			ListAdapter adapter = ((ListView) v).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++)
				texts(adapter.getView(i, null, (ListView) v), indent);
		} else if (v instanceof TextView) {
			TextView t = (TextView) v;
			if (t.getText().length() > 0)
				System.out.println(indent + t.getText());
			else if (t.getHint() != null)
				System.out.println(indent + "[" + t.getHint() + "]");
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), indent);
		}
	}
}
