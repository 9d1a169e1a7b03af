// Stand-in for play-services-location's SettingsClient: checks the device's location settings (LocationManager).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final LocationManager manager;

    public SettingsClient(Context context) {
        manager = context.getApplicationContext().getSystemService(LocationManager.class);
    }

    /** Passes when location is on and each request has its provider: GPS for high accuracy, else GPS or network. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean met = manager.isLocationEnabled();
        for (LocationRequest each : request.requests) {
            met &= each.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? gps : gps || network;
        }
        if (!met) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED)));
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
