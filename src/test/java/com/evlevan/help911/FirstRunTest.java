/*
 * Checks FirstRun's name and number form: a submit with both fields filled stores them for Home,
 * which then puts them in its emergency text; an empty field only shows a problem toast; and reset
 * clears the fields alone. setUp resets the test device and then launches FirstRun, keeping the
 * default preferences that FirstRun and Home share.
 */
package com.evlevan.help911;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.ShadowGeocoderWithResult.class)
public class FirstRunTest {

	private SharedPreferences p;
	private FirstRun firstRun;

	@Before
	public void setUp() {
		// install runs first so permissions are granted and the shadow geocoder is emptied before
		// the activity starts.
		p = PreferenceManager.getDefaultSharedPreferences(TestDevice.install());
		firstRun = Robolectric.buildActivity(FirstRun.class).setup().get();
	}

	private void enter(String name, String number) {
		((EditText) firstRun.findViewById(R.id.et_name)).setText(name);
		((EditText) firstRun.findViewById(R.id.et_phone)).setText(number);
	}

	@Test
	public void savesNameAndNumberThatHomeSends() {
		enter("Ann", "5550123");
		firstRun.findViewById(R.id.bt_submit).performClick();
		assertEquals("Name & Number Set", ShadowToast.getTextOfLatestToast());
		assertTrue(firstRun.isFinishing());
		// Marks the disclaimer as agreed, as Home's Agree button would, so Home opens on its form.
		p.edit().putBoolean("FirstRun", false).commit();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		TestDevice.locate(LocationManager.GPS_PROVIDER, 1.5, 2.5, "1 Main St");
		home.findViewById(R.id.bt_submit).performClick();
		String text = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		// No box is checked and no reason typed, so the services part is empty and leaves two
		// spaces after needs.
		assertTrue(text, text.startsWith("Ann needs  at") && text.contains("phone number is 5550123."));
	}

	@Test
	public void emptyNameOrNumberStoresNothing() {
		enter("", "5550123");
		firstRun.findViewById(R.id.bt_submit).performClick();
		assertEquals("Problem : Name not entered", ShadowToast.getTextOfLatestToast());
		enter("Ann", "");
		firstRun.findViewById(R.id.bt_submit).performClick();
		assertEquals("Problem : Number not entered", ShadowToast.getTextOfLatestToast());
		// Neither failed submit wrote a key, and no activity was started.
		assertFalse(p.contains("Name") || p.contains("Number"));
		assertNull(shadowOf(firstRun).getNextStartedActivity());
	}

	@Test
	public void resetEmptiesFieldsOnly() {
		p.edit().putString("Name", "Ann").commit();
		enter("Bob", "5550123");
		firstRun.findViewById(R.id.bt_reset).performClick();
		assertEquals("", ((EditText) firstRun.findViewById(R.id.et_name)).getText().toString());
		assertEquals("", ((EditText) firstRun.findViewById(R.id.et_phone)).getText().toString());
		assertEquals("Ann", p.getString("Name", null));
	}
}
