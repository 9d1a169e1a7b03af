/*
 * Builds a popup with a content message and cancel and confirm views, sized to the display width
 * and full height, and shows it centered over a given view. Each button calls the optional
 * RechargeListener before dismissing the popup. The context must be an Activity, because show
 * casts it to check whether it is destroyed.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.res.ResId;
import app.res.ResLayout;
import util.text.TextAppender;

/**
 * 充值
 */
public class RechargePopup {

    public TextView cancelView;
    public TextView confirmView;
    public TextView contentView;

    public PopupWindow popup;
    public RechargeListener listener;

    public final Context context;
    public String content;

    public RechargePopup(Context context, String content) {
        this.context = context;
        this.content = content;
        View mDialogView = View.inflate(context, ResLayout.dialog_recharge, null);
        contentView = mDialogView.findViewById(ResId.tv_recharge_content);
        contentView.setText(this.content);
        cancelView = mDialogView.findViewById(ResId.tv_cancel);
        confirmView = mDialogView.findViewById(ResId.tv_confirm);

        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // The width is the current display width in pixels.
        int width = wm.getDefaultDisplay().getWidth();
        popup = new PopupWindow(mDialogView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        TextAppender.setPopupBackground(0, popup);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        confirmView.setOnClickListener(v -> {
            // The listener runs while the popup is still showing; the popup closes afterwards.
            if (listener != null) {
                listener.onConfirm();
            }
            popup.dismiss();
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            popup.dismiss();
        });
    }

    public void show(View view) {
        // The anchor's root must already be attached to a window; otherwise nothing is shown.
        if (view.getRootView().getWindowToken() == null) {
            return;
        }
        if (popup != null && !popup.isShowing() && !((Activity) context).isDestroyed()) {
            popup.update();
            popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public interface RechargeListener {

        void onCancel();

        void onConfirm();
    }
}
