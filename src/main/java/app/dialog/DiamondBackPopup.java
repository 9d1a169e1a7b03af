/*
 * Wraps a full-screen PopupWindow that holds a title, a confirm view and a back view. Tapping
 * confirm or back first closes the popup, then reports the choice through DiamondListener. show
 * displays the popup centered on the activity's decor view, but only once that window is attached.
 */
package app.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.res.ResId;
import app.res.ResLayout;
import util.text.TextAppender;

public class DiamondBackPopup {
    public final Activity activity;
    public TextView confirmView;
    public PopupWindow popup;
    public ImageView backView;
    public TextView titleView;

    public DiamondListener listener;

    public DiamondBackPopup(Activity activity) {
        this.activity = activity;
        View mDialogView = View.inflate(activity, ResLayout.dialog_diamond_back, null);
        titleView = mDialogView.findViewById(ResId.tv_title);
        backView = mDialogView.findViewById(ResId.iv_back);
        confirmView = mDialogView.findViewById(ResId.tv_confirm);
        popup = new PopupWindow(mDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextAppender.setPopupBackground(0, popup);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        confirmView.setOnClickListener(v -> {
            popup.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        backView.setOnClickListener(v -> {
            popup.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /**
     * The title is parsed as HTML, so markup in it is rendered rather than shown literally.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(title));
        }
    }

    public void setConfirmText(String title) {
        if (confirmView != null) {
            confirmView.setText(title);
        }
    }

    public void show() {
        // Without a window token the activity window is not attached yet, so the popup is not
        // shown.
        if (activity.getWindow().getDecorView().getRootView().getWindowToken() == null) {
            return;
        }
        // Skips the popup when it is already showing or the activity is destroyed, so repeated
        // calls do not stack it.
        if (popup != null && !popup.isShowing() && !activity.isDestroyed()) {
            popup.update();
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public interface DiamondListener {

        void onCancel();

        void onConfirm();
    }
}
