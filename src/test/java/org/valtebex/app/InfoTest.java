/*
 * Checks the notifications list, grouped under date and farm headings, and the about screen, whose
 * rows open web links or the terms and contact screens showing fixed text from string resources.
 */
package org.valtebex.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.valtebex.app.model.User;
import org.valtebex.app.view_controllers.AboutViewController;
import org.valtebex.app.view_controllers.ContactViewController;
import org.valtebex.app.view_controllers.NotificationsViewController;
import org.valtebex.app.view_controllers.TermsViewController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InfoTest extends AppTest {

	String label(Activity screen, int position, int id) {
		return ((TextView) row(screen, position).findViewById(id)).getText().toString();
	}

	/**
	 * Builds one notification object in single-quoted JSON; callers join several and swap the
	 * quotes before registering the reply.
	 */
	String note(int id, String date, int farm, String farmName, String field, String text) {
		return "{'idnotification':" + id + ",'n_date':'" + date + "','property':" + farm + ",'property_name':'" + farmName
				+ "','field':'" + field + "','description':'" + text + "'}";
	}

	@Test
	public void notificationsListedByDateAndFarm() {
		User u = new User();
		u.setUserId(7);
		appDelegate.setUser(u);
		// The user id and this device token are expected in the query as user=7&token=tok9.
		appDelegate.setDeviceToken("tok9");
		answer("Get/getRecentNotifications.php", ("{'Notifications':[" + note(1, "Dec 15", 1, "Demo Farm", "North", "Freeze risk") + ","
				+ note(2, "Dec 15", 2, "Lake Farm", "East", "Rain 2 in") + "," + note(3, "Dec 14", 1, "Demo Farm", "North", "Chill 50") + "]}")
				.replace('\'', '"'));
		NotificationsViewController n = start(NotificationsViewController.class);
		assertEquals(1, asked("Get/getRecentNotifications.php?user=7&token=tok9").size());
		// Expected main labels by row: an upper-cased date heading, the farm, the field; a second
		// farm under the same date gets no new heading, while the next date repeats its farm; the
		// last row counts all three. Position 3 is left unchecked.
		String[] shown = { "DEC 15", "Demo Farm", "North", null, "Lake Farm", "East", "DEC 14", "Demo Farm", "North", "3 notifications listed" };
		for (int i = 0; i < shown.length; i++)
			if (shown[i] != null)
				assertEquals(shown[i], label(n, i, R.id.main_label));
		// Each field row carries its notification's text as second label, here at positions 2, 5
		// and 8.
		assertEquals("Freeze risk", label(n, 2, R.id.second_label));
		assertEquals("Rain 2 in", label(n, 5, R.id.second_label));
		assertEquals("Chill 50", label(n, 8, R.id.second_label));
	}

	@Test
	public void aboutLinksTermsAndContact() {
		AboutViewController about = start(AboutViewController.class);
		// Positions and URL resources are paired by index; two rows lead to the same resource.
		int[] positions = { 2, 4, 5, 7, 8 };
		int[] urls = { R.string.valtebex_url, R.string.ifas_url, R.string.valtebex_url, R.string.fawn_url, R.string.nws_url };
		for (int i = 0; i < positions.length; i++) {
			tap(about, positions[i]);
			Intent browse = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browse.getAction());
			assertEquals(about.getString(urls[i]), browse.getDataString());
		}
		// Positions 10 and 12 open screens inside the app instead of a browser intent.
		tap(about, 10);
		opened(about, TermsViewController.class);
		tap(about, 12);
		opened(about, ContactViewController.class);
		// Both text screens are started on their own and expected to show their resource text in
		// row 1.
		assertEquals(about.getString(R.string.contact_text), label(start(ContactViewController.class), 1, R.id.main_label));
		assertEquals(about.getString(R.string.terms_text), label(start(TermsViewController.class), 1, R.id.main_label));
	}
}
