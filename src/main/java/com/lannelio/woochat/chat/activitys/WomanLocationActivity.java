/*
 * Screen that shows a chat partner's name and avatar and works out this phone's position for a
 * location message. onCreate checks the fine permission and either asks for permissions or checks
 * location settings. The result listeners then read the last known fix or request a fresh one. The
 * shared location field feeds the coordinate label, and onLocationReady posts an EventBus event
 * carrying the message.
 */
package com.lannelio.woochat.chat.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.Gson;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.LocationUpdateEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import app.chat.util.ChatHelper;
import app.location.callbacks.LocationCompleteListener;
import app.location.callbacks.LocationFailureListener;
import app.location.callbacks.LocationSettingsSuccessListener;
import app.location.callbacks.LocationUpdateCallback;
import app.ui.base.BaseActivity;

/**
 * Opened from a location message: finds the own position and shares it back into that chat row.
 */
public class WomanLocationActivity extends BaseActivity {
    /**
     * Not read or written by any shown code.
     */
    public static String apiKey;
    public ScreenBinding vb;
    public UserBean userBean;
    public IMMessage message;
    /**
     * Set outside this class by the location callbacks. It must be non-null before
     * onLocationUpdated or onLocationReady runs.
     */
    public Location location;
    public FusedLocationProviderClient locationClient;

    /**
     * The user travels as Gson JSON and the message as a Serializable extra; onCreate reads both
     * back under the same keys.
     */
    public static void start(Context context, UserBean userBean, IMMessage message) {
        Intent intent = new Intent(context, WomanLocationActivity.class);
        intent.putExtra("user", new Gson().toJson(userBean));
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    /**
     * Reads the last known position once location is allowed; enabled tells whether settings allow it.
     */
    public static class LocationSettingsListener {
        /**
         * The activity whose location client is queried and which receives the outcome.
         */
        public final WomanLocationActivity activity;
        public final boolean enabled;

        public LocationSettingsListener(WomanLocationActivity activity, boolean enabled) {
            this.activity = activity;
            this.enabled = enabled;
        }

        public void readLastLocation() {
            // The completion listener is scoped to the activity, so the Task API drops it once the
            // activity stops.
            activity.locationClient.getLastLocation().addOnCompleteListener(activity, new LocationCompleteListener(this));
        }
    }

    /**
     * Formats the fix with five decimals under Locale.US, so the separator is always a dot:
     * 31.2304, 121.4737 shows as "31.23040, 121.47370".
     */
    public static void onLocationUpdated(WomanLocationActivity activity) {
        ((TextView) activity.vb.view(R.id.location_status)).setText(String.format(Locale.US, "%.5f, %.5f",
                activity.location.getLatitude(), activity.location.getLongitude()));
    }

    /**
     * No known position yet: asks for a fresh one.
     */
    public static void onNoLocation(WomanLocationActivity activity) {
        // Either grant is enough here, unlike onCreate, which checks only the fine one.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A single high-accuracy fix is asked for, so the request ends after one update.
            LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1);
            // Updates are delivered on the main looper, so the callback can touch views directly.
            activity.locationClient.requestLocationUpdates(request, new LocationUpdateCallback(activity), Looper.getMainLooper());
        } else {
            onLocationFailed(activity, false);
        }
    }

    /**
     * Shows the unavailable text whatever the retry flag says.
     */
    public static void onLocationFailed(WomanLocationActivity activity, boolean retry) {
        ((TextView) activity.vb.view(R.id.location_status)).setText(R.string.location_unavailable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null for a missing "user" extra, and the nickname line below would then
        // throw, so the screen must be opened through start.
        userBean = new Gson().fromJson(getIntent().getStringExtra("user"), UserBean.class);
        message = (IMMessage) getIntent().getSerializableExtra("message");
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_woman_location, null, false));
        setContentView(vb.root);
        vb.view(R.id.location_back).setOnClickListener(v -> finish());
        ((TextView) vb.view(R.id.location_name)).setText(userBean.nickname);
        ChatHelper.loadImageFromContextSized(this, userBean.smallIcon, (ImageView) vb.view(R.id.location_avatar), 0, 0,
                R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        // Created before the permission branch because every later path, settings check or direct
        // read, uses it.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are asked for with request code 1. The outcome arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            checkSettings();
        }
    }

    public void checkSettings() {
        // The check uses a default LocationRequest. Success and failure go to listeners bound to
        // this activity.
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create()).build();
        LocationServices.getSettingsClient(this).checkLocationSettings(request)
                .addOnSuccessListener(this, new LocationSettingsSuccessListener(this))
                .addOnFailureListener(this, new LocationFailureListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first result is the fine permission and the second the coarse one. For example,
        // [denied, granted] still counts as granted, while an empty array, as after a cancelled
        // dialog, does not.
        boolean granted = grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED));
        if (granted) {
            // After a grant the last known fix is read directly, without the settings check that
            // onCreate runs.
            new LocationSettingsListener(this, true).readLastLocation();
        } else {
            onLocationFailed(this, false);
        }
    }

    /**
     * The position is known: the chat row of the message is refreshed with it.
     */
    public void onLocationReady() {
        // The label is set before the event is posted, and both need location to be set already.
        onLocationUpdated(this);
        EventBus.getDefault().post(new LocationUpdateEvent<>(message));
    }
}
