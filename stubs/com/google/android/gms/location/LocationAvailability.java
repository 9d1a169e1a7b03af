// Stand-in for play-services-location's LocationAvailability: the type of LocationCallback's availability report.
package com.google.android.gms.location;

public class LocationAvailability {
}
