/*
 * Shows or hides the VIP expiry row and badge in MineFragment's profile binding, based on a VIP
 * status callback. For status 1 it also writes the cached expiry time into the time text view.
 */
package app.chat.msgbox;

import android.view.View;
import android.widget.TextView;

import app.media.VipStatusCache;
import app.ui.binding.ProfileBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeVisibilityListener implements VipStatusCache.VipStatusCallback {
    public final app.chat.msgbox.MineFragment fragment;

    public TimeVisibilityListener(app.chat.msgbox.MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(Object ctx, int status) {
        if (status == 1) {
            this.fragment.binding.vipTimeLayout.setVisibility(View.VISIBLE);
            this.fragment.binding.vipBadge.setVisibility(View.VISIBLE);
            TextView timeView = this.fragment.binding.vipTimeText;
            // outTime is read from the shared VipStatusCache holder and treated as milliseconds
            // since the epoch.
            long outTime = VipStatusCache.VipStatusHolder.INSTANCE.outTime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(outTime);
            // The time is printed as yyyy-MM-dd HH:mm in the device's default time zone, so the
            // same outTime can show different clock times on different devices.
            format.setTimeZone(TimeZone.getDefault());
            timeView.setText(format.format(Long.valueOf(date.getTime())));
        } else {
            // For any status other than 1, the time row is collapsed but the badge is only made
            // invisible, so the badge keeps its layout space.
            this.fragment.binding.vipTimeLayout.setVisibility(View.GONE);
            this.fragment.binding.vipBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A failed lookup leaves both views in whatever state they already had.
     */
    @Override
    public void onError(Object ctx) {
    }
}
