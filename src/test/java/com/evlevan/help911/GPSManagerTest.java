/*
 * Checks GPSManager against the shadow LocationManager and geocoder: which providers it listens
 * on, how a fix becomes latitude, longitude and address strings, and when the address lookup
 * yields null.
 */
package com.evlevan.help911;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.ShadowGeocoderWithResult.class)
public class GPSManagerTest {

	private Application app;
	private ShadowLocationManager locations;

	@Before
	public void setUp() {
		app = TestDevice.install();
		locations = shadowOf(TestDevice.locationManager());
	}

	@Test
	public void registersNetworkAlwaysAndGpsOnlyWhenEnabled() {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With GPS disabled, this manager registers for network updates only.
		new GPSManager(app).registerLocationUpdateListener();
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
		assertEquals(0, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		GPSManager gps = new GPSManager(app);
		gps.registerLocationUpdateListener();
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		TestDevice.locate(LocationManager.GPS_PROVIDER, 40.5, -74.25, "1 Main St", "Springfield");
		// Coordinates are kept as strings in double's own text form, so 41 reads back as 41.0
		// below.
		assertEquals("40.5", gps.getLatitude());
		assertEquals("-74.25", gps.getLongitude());
		// Each address line is followed by a newline, including the last.
		assertEquals("1 Main St\nSpringfield\n", gps.getAddress());
		// No address lines means the geocoder returns null; the coordinates update but the
		// previous address stays.
		TestDevice.locate(LocationManager.GPS_PROVIDER, 41, -75);
		assertEquals("41.0", gps.getLatitude());
		assertEquals("1 Main St\nSpringfield\n", gps.getAddress());
	}

	@Test
	public void noAddressForNoLocationNoResultOrGeocoderError() {
		GPSManager gps = new GPSManager(app);
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		assertNull(gps.makeUseOfNewLocation(null));
		// After install the geocoder returns an empty list, which also gives null.
		assertNull(gps.makeUseOfNewLocation(l));
		TestDevice.ShadowGeocoderWithResult.unreachable = true;
		// The IOException does not escape; the call returns null and no address has been stored.
		assertNull(gps.makeUseOfNewLocation(l));
		assertNull(gps.getAddress());
	}
}
