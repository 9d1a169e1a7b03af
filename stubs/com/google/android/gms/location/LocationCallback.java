// Stand-in for play-services-location's LocationCallback: receives the fixes FusedLocationProviderClient delivers.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
