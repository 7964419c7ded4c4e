package com.evlevan.help911;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test helper: grants the manifest's permissions and gives location fixes with a geocoded address. */
public class TestDevice {

	/** Every Geocoder answers with result; unreachable makes it throw IOException as an unreachable service does. */
	@Implements(Geocoder.class)
	public static class ShadowGeocoderWithResult {
		static List<Address> result = new ArrayList<Address>();
		static boolean unreachable;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
			if (unreachable)
				throw new IOException("Service not Available");
			return result;
		}
	}

	static Application install() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ShadowGeocoderWithResult.result = new ArrayList<Address>();
		ShadowGeocoderWithResult.unreachable = false;
		return app;
	}

	static Address address(String... lines) {
		Address a = new Address(Locale.US);
		for (int i = 0; i < lines.length; i++)
			a.setAddressLine(i, lines[i]);
		return a;
	}

	static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Delivers a fix from provider, geocoded to the given address lines; with none the geocoder finds no match (null). */
	static void locate(String provider, double latitude, double longitude, String... lines) {
		ShadowGeocoderWithResult.result = lines.length == 0 ? null : Collections.singletonList(address(lines));
		Location l = new Location(provider);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		shadowOf(locationManager()).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
