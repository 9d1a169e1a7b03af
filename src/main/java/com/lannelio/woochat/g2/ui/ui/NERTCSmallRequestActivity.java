/*
 * Opens the system screen for drawing over other apps for this package, then stores in
 * CallServiceInstance.Holder.INSTANCE whether that permission is now held, and closes itself;
 * start launches it from another activity.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.permission.PermissionUtils;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;

/**
 * Asks for the overlay permission the floating call window needs, then closes.
 */
public class NERTCSmallRequestActivity extends Activity {
    public static final int REQUEST_OVERLAY = 1001;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NERTCSmallRequestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        // If no activity can handle the settings intent, this activity closes at once and
        // floatPermissionGranted keeps its old value.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_OVERLAY);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; the permission is checked again with PermissionUtils, so the
        // stored flag follows the real state when the user returns.
        CallServiceInstance.Holder.INSTANCE.floatPermissionGranted = PermissionUtils.checkPermission(this);
        finish();
    }
}
