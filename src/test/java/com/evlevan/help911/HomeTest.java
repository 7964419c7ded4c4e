/*
 * Drives Home through Robolectric: the first-launch disclaimer, the emergency text it builds from
 * the checked boxes, the optional reason, a simulated location fix and stored preferences, and its
 * links to Settings and AboutUs. Each test starts from TestDevice.install, which grants
 * permissions and empties the shadow geocoder. It then reads the SmsManager shadow for the last
 * text sent and ShadowToast for the last message shown. Most tests launch through launchAgreed so
 * the form is ready at once, while the disclaimer tests build Home with the flag unset. Location
 * fixes are delivered after launch, once Home's listener is registered.
 */
package com.evlevan.help911;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.ShadowGeocoderWithResult.class)
public class HomeTest {

	private SharedPreferences p;

	@Before
	public void setUp() {
		// These are the same default preferences Home reads, so the test can set or check its
		// stored values.
		p = PreferenceManager.getDefaultSharedPreferences(TestDevice.install());
		// SmsManager.getDefault() is one instance for the whole run, so its last messages are cleared
		sms().clearLastSentTextMessageParams();
		sms().clearLastSentMultipartTextMessageParams();
	}

	private ActivityController<Home> launchAgreed() {
		// Marks the disclaimer as agreed, the value its Agree button stores, so Home opens
		// straight on the form.
		p.edit().putBoolean("FirstRun", false).commit();
		return Robolectric.buildActivity(Home.class).setup();
	}

	private static void check(Home home, int id) {
		((CheckBox) home.findViewById(id)).setChecked(true);
	}

	private static void send(Home home) {
		home.findViewById(R.id.bt_submit).performClick();
	}

	private static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	@Test
	public void launchesWithOwnLayoutAndMenuAndStopsLocationUpdatesOnDestroy() {
		ActivityController<Home> controller = launchAgreed();
		Home home = controller.get();
		RoboMenu menu = new RoboMenu(home);
		assertTrue(home.onCreateOptionsMenu(menu));
		assertEquals("Police", ((CheckBox) home.findViewById(R.id.checkBox1)).getText().toString());
		assertEquals("Reason (Optional)", ((EditText) home.findViewById(R.id.optionalText)).getHint().toString());
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		controller.destroy();
		// Destroying Home removes its network location listener.
		assertTrue(shadowOf(TestDevice.locationManager()).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
	}

	@Test
	public void disclaimerAgreeStoresFlagAndOpensFirstRun() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// With the flag unset, launch shows the disclaimer dialog.
		AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(disclaimer.isShowing());
		disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-looper work posted by the click before the results are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(p.getBoolean("FirstRun", true));
		assertEquals(FirstRun.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void disclaimerDisagreeFinishesAndReturnsOnNextLaunch() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		assertTrue(p.getBoolean("FirstRun", true));
		Robolectric.buildActivity(Home.class).setup();
		// Disagree left the flag unset, so the next launch shows a new disclaimer.
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void sendsEmergencyTextWithLocationAndClearsForm() {
		Home home = launchAgreed().get();
		TestDevice.locate(LocationManager.NETWORK_PROVIDER, 40.5, -74.25, "1 Main St", "Springfield");
		check(home, R.id.checkBox1);
		check(home, R.id.checkBox3);
		EditText reason = (EditText) home.findViewById(R.id.optionalText);
		reason.setText("car crash");
		send(home);
		// With no sendTo stored, the text goes to 911.
		assertEquals("911", sms().getLastSentTextMessageParams().getDestinationAddress());
		// Checked labels are joined with no separator and the reason follows "because". The
		// address loses its final newline. Sam and 15555550100 are what Home sends when this test
		// stored no name or number.
		assertEquals("Sam needs PoliceMedical because car crash , at lat:40.5, long:-74.25 , 1 Main St\nSpringfield"
				+ " and his/her phone number is 15555550100.Please contact via text or phone for exact location.",
				sms().getLastSentTextMessageParams().getText());
		// A sent message also clears the boxes and the reason field.
		assertEquals("Message Sent Successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(((CheckBox) home.findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) home.findViewById(R.id.checkBox3)).isChecked());
		assertEquals("", reason.getText().toString());
	}

	@Test
	public void sendsCoordinatesWithoutAddressButFailsWithoutDestinationAndKeepsInput() {
		Home home = launchAgreed().get();
		TestDevice.locate(LocationManager.NETWORK_PROVIDER, 40.5, -74.25);
		send(home);
		// Without address lines the address slot before " and" is empty, and with no box checked
		// two spaces follow "needs".
		assertTrue(sms().getLastSentTextMessageParams().getText().startsWith("Sam needs  at lat:40.5, long:-74.25 ,  and"));

		// Clears the first send's toast and message so the checks below see only the second
		// attempt.
		ShadowToast.reset();
		sms().clearLastSentTextMessageParams();
		// An empty sendTo makes the send fail: nothing goes out and the checked box stays set.
		p.edit().putString("sendTo", "").commit();
		home = launchAgreed().get();
		TestDevice.locate(LocationManager.NETWORK_PROVIDER, 40.5, -74.25, "1 Main St");
		check(home, R.id.checkBox2);
		send(home);
		assertEquals("Message Sending Failed, Try Again", ShadowToast.getTextOfLatestToast());
		assertNull(sms().getLastSentTextMessageParams());
		assertNull(sms().getLastSentMultipartTextMessageParams());
		assertTrue(((CheckBox) home.findViewById(R.id.checkBox2)).isChecked());
	}

	@Test
	public void settingsFromMenuChangeWhereHomeSendsAfterResume() {
		ActivityController<Home> controller = launchAgreed();
		Home home = controller.get();
		assertTrue(shadowOf(home).clickMenuItem(R.id.action_settings));
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// Pausing and then resuming Home makes it reread the preferences that Settings changed.
		controller.pause();
		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		// The screen has three entries, and setting the sendTo entry's text writes it to the
		// default preferences at once.
		assertEquals(3, settings.getPreferenceScreen().getPreferenceCount());
		((EditTextPreference) settings.findPreference("sendTo")).setText("5550199");
		assertEquals("5550199", p.getString("sendTo", null));
		controller.resume();
		TestDevice.locate(LocationManager.NETWORK_PROVIDER, 40.5, -74.25, "1 Main St");
		send(home);
		// The resumed Home sends to the new number instead of 911.
		assertEquals("5550199", sms().getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	public void aboutUsButtonOpensAboutScreen() {
		Home home = launchAgreed().get();
		home.findViewById(R.id.bt_aboutus).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(AboutUs.class.getName(), intent.getComponent().getClassName());
		AboutUs about = Robolectric.buildActivity(AboutUs.class, intent).setup().get();
		// The about layout's first child under the content frame is its text view.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().contains("emergency text message with your name, phone number and current location"));
	}
}
