/*
 * Shows a full-screen popup with an HTML title, a back icon and a confirm button. Each button
 * closes the window first and then tells an optional listener. The title and confirm text are set
 * through the setters. show() places the window centred over the activity's decor view, provided
 * the activity can still display it.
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

import util.text.TextAppender;
import app.res.R;

public class VipPopup {

  public final Activity activity;
  public TextView titleView;
  public ImageView backView;
  public TextView confirmView;

  public VipPopup(Activity context) {
    this.activity = context;
    View contentView = View.inflate(context, R.layout.dialog_vip_back, null);
    titleView = contentView.findViewById(R.id.tv_title);
    backView = contentView.findViewById(R.id.iv_back);
    confirmView = contentView.findViewById(R.id.tv_confirm);

    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    TextAppender.setPopupBackground(0, popupWindow);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Dismissal comes before the callback, so the listener runs with the window already closed.
    confirmView.setOnClickListener(v -> {
      popupWindow.dismiss();
      if (null != listener) {
        listener.onConfirm();
      }
    });

    backView.setOnClickListener(v -> {
      popupWindow.dismiss();
      if (null != listener) {
        listener.onCancel();
      }
    });
  }

  public PopupWindow popupWindow;

  public VipListener listener;

  public interface VipListener {

    void onCancel();

    void onConfirm();
  }

  public void setConfirmText(String confirmText) {
    if(confirmView != null){
      confirmView.setText(confirmText);
    }
  }

  /**
   * The text is parsed as HTML, so markup such as bold tags is rendered rather than shown as
   * literal text.
   */
  public void setTitleText(String titleText) {
    if(titleView != null){
      titleView.setText(Html.fromHtml(titleText));
    }
  }

  public void show() {
    // Without a window token the activity's window is not attached, so the call returns instead of
    // showing.
    if(activity.getWindow().getDecorView().getRootView().getWindowToken() == null){
      return;
    }
    // Calls made while the popup is already showing, or after the activity is destroyed, do
    // nothing.
    if(null == popupWindow || popupWindow.isShowing() || activity.isDestroyed()){
      return;
    }
    popupWindow.update();
    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
  }

}
