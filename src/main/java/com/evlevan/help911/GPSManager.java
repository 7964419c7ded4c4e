/*
 * Tracks the device location and keeps the latest latitude, longitude and reverse-geocoded address
 * as strings. The caller builds it with a context, calls registerLocationUpdateListener, and then
 * reads the getters, which return null until data arrives. Each fix from the listener updates the
 * coordinates and then runs makeUseOfNewLocation, so geocoding happens inside the location
 * callback. To stop updates, pass the locationListener field to unregisterLocationUpdateListener.
 */
package com.evlevan.help911;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class GPSManager {

	private final Context context;
	private String latitude, longitude, address;
	LocationManager locationManager;
	LocationListener locationListener;

	public GPSManager(Context context) {
		this.context = context;
		locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
	}
	
	public void registerLocationUpdateListener() {
		locationListener = new LocationListener() {
			// Latitude, longitude and address stay null until the first fix arrives; a fix with
			// no geocoded address keeps the last one.
			public void onLocationChanged(Location location) {
				latitude = String.valueOf(location.getLatitude());
				longitude = String.valueOf(location.getLongitude());
				makeUseOfNewLocation(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		// A minimum time and distance of zero ask for every update. The network provider is always
		// registered.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		Log.i("Help911 GPS Mananger", "Registered Network Provider Receiver");
		// GPS is added only if it is enabled at registration time; turning it on later does not
		// register it.
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
			Log.i("Help911 GPS Mananger", "Registered GPS Provider Receiver");
		}
	}
	
	/**
	 * Joins the geocoded address lines and stores the result. It returns null for a null location,
	 * for no match, or after an IOException, and in those cases it leaves the stored address
	 * unchanged.
	 */
	public String makeUseOfNewLocation(Location l) {
		if(l != null) {
			Geocoder geocoder = new Geocoder(context);
			try {
				// Asks for at most one result and uses only the first.
				List<Address> addresses = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
				if(addresses != null && addresses.size() > 0) {
					Address address = addresses.get(0);
					Log.i("Help911", "Address = \n" + address.toString());
					StringBuilder addressLine = new StringBuilder();
					// Each line is followed by a newline. For example, the lines "1 Main St" and
					// "Springfield" give "1 Main St\nSpringfield\n".
					for(int i = 0; address.getAddressLine(i) != null
							&& (address.getAddressLine(i) != ""); i++) {
						addressLine.append(address.getAddressLine(i));
						addressLine.append("\n");
					}
					setAddress(addressLine.toString());
					return addressLine.toString();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Pass the same listener that was given to requestLocationUpdates, which is the
	 * locationListener field.
	 */
	public void unregisterLocationUpdateListener(LocationListener registeredLocationListener) {
		locationManager.removeUpdates(registeredLocationListener);
	}

	public void setAddress(String address) {this.address = address;}
	public String getAddress() {return address;}
	public String getLatitude() {return latitude;}
	public String getLongitude() {return longitude;}

}
