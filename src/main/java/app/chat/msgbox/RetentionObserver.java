/*
 * Applies a retention response to the retention popup and then shows the popup. It first marks
 * MainActivity ready for another retention request and stores the response, which
 * MainNavigationCallback.onChat later reads. Text changes only when the new value is non-empty, so
 * a blank field keeps the earlier text. The level badge appears only for a level above zero, and
 * the show step runs even for a null response.
 */
package app.chat.msgbox;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.LevelData;

import app.dialog.RetentionPopup;
import app.res.DrawableRes;

import app.chat.util.ChatHelper;

import androidx.lifecycle.Observer;

public class RetentionObserver implements Observer {

    public final MainActivity activity;
    public final RetentionPopup views;

    public RetentionObserver(MainActivity activity, RetentionPopup views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void onChanged(Object o) {
        BlissRetentionRsp r = (BlissRetentionRsp) o;
        // Both lines run before the null check, so a null response still re-enables requests and
        // clears the stored response.
        activity.canRequestRetention = true;
        activity.retentionRsp = r;
        if (r != null) {
            if (!TextUtils.isEmpty(r.retentionText)) {
                views.contentView.setText(r.retentionText);
            }
            if (r.userDetail != null) {
                if (!TextUtils.isEmpty(r.userDetail.nickname)) {
                    views.nameView.setText(r.userDetail.nickname);
                }
                // Avatar and flag are passed to ChatHelper whatever their URLs are, with the same
                // drawable given for both placeholder slots.
                ChatHelper.loadImageFromActivity(views.activity, r.userDetail.smallIcon, views.avatarView, -1, -1,
                        DrawableRes.ic_default_circle_portriat, DrawableRes.ic_default_circle_portriat);
                ChatHelper.loadImageFromActivity(views.activity, r.userDetail.nationalFlagUrl, views.countryFlag, 0, 0,
                        DrawableRes.ic_country_placeholder, DrawableRes.ic_country_placeholder);
                // Example: missing levelData or level 0 hides the badge with GONE, freeing its
                // space; level 3 shows it and loads its small icon.
                if (r.userDetail.levelData != null &&
                        r.userDetail.levelData.level > 0) {
                    LevelData levelData = r.userDetail.levelData;
                    views.levelView.setVisibility(View.VISIBLE);
                    ChatHelper.loadPlainImageFromActivity(views.activity, levelData.smallIcon, views.levelView, -1, -1, DrawableRes.level_small_icon_place_holder, DrawableRes.level_small_icon_place_holder);
                } else {
                    views.levelView.setVisibility(View.GONE);
                }
            }
        }
        // Only show while the activity window is attached and alive.
        if (views.activity.getWindow().getDecorView().getRootView().getWindowToken() != null) {
            PopupWindow popupWindow = views.popupWindow;
            // A popup already on screen is not shown again, so a repeated response only refreshes
            // its content.
            if (popupWindow != null && !popupWindow.isShowing() && !views.activity.isDestroyed()) {
                views.popupWindow.update();
                views.popupWindow.showAtLocation(views.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }
}
