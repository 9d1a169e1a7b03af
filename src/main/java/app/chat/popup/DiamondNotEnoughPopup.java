/*
 * Builds a full-screen popup from an inflated layout with two action labels: one opens the VIP
 * screen and the other opens diamond recharge through ChatHelper, and both then dismiss the popup.
 * The constructor only builds and wires the window, so the caller shows it through the public
 * popupWindow field.
 */
package app.chat.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.chat.util.ChatHelper;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;

public class DiamondNotEnoughPopup {

    public PopupWindow popupWindow;
    public final Activity activity;

    public TextView noEnoughTitleView;
    public TextView diamondView;
    public TextView vipView;

    public DiamondNotEnoughPopup(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(activity, LayoutIds.dialog_diamond_no_enough, null);

        this.noEnoughTitleView = contentView.findViewById(ImResourceIds.tv_no_enough_title);

        this.diamondView = contentView.findViewById(ImResourceIds.tv_diamond);
        this.vipView = contentView.findViewById(ImResourceIds.tv_vip);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set, here fully transparent, so the layout keeps its own look
        // while focus and outside touches can close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Each handler opens its target with the Activity passed to the constructor first, and
        // only then dismisses the popup.
        this.vipView.setOnClickListener((v) -> {
            ChatHelper.openVip(DiamondNotEnoughPopup.this.activity);
            this.popupWindow.dismiss();
        });

        this.diamondView.setOnClickListener((v) -> {
            ChatHelper.openDiamondRecharge(DiamondNotEnoughPopup.this.activity);
            this.popupWindow.dismiss();
        });
    }
}
