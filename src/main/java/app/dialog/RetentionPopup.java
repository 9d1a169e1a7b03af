/*
 * Builds a full-width popup showing a user's name, flag, avatar and level, plus exit and chat
 * buttons, and reports the user's choice through a listener. The constructor inflates the layout
 * and keeps the child views in public fields for the caller to fill. Each button calls its
 * callback and then closes the window, so the popup closes whether or not a listener is set.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import util.text.TextAppender;
import app.res.R;

public class RetentionPopup {

  public final Activity activity;
  public TextView contentView;
  public TextView nameView;
  public ImageView countryFlag;
  public ImageView avatarView;
  public ImageView levelView;
  public TextView exitView;
  public TextView chatView;

  public RetentionPopup(Activity context) {
    this.activity = context;

    View contentView = View.inflate(context, R.layout.dialog_retention, null);
    this.contentView = contentView.findViewById(R.id.tv_retention_content);
    nameView = contentView.findViewById(R.id.tv_name);
    countryFlag = contentView.findViewById(R.id.iv_countyFlag);
    avatarView = contentView.findViewById(R.id.iv_avatar);
    levelView = contentView.findViewById(R.id.iv_level);
    exitView = contentView.findViewById(R.id.tv_exit);
    chatView = contentView.findViewById(R.id.tv_goChat);

    // Width is the default display's width in pixels, and height matches the parent.
    int popWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    popupWindow = new PopupWindow(contentView, popWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    TextAppender.setPopupBackground(0, popupWindow);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Any non-null listener is notified through onChat before the popup is dismissed.
    chatView.setOnClickListener(v -> {
      if (null != listener) {
        listener.onChat();
      }
      popupWindow.dismiss();
    });
    // Exit follows the same order as chat, so onExit runs before the popup is dismissed.
    exitView.setOnClickListener(v -> {
      if (null != listener) {
        listener.onExit();
      }
      popupWindow.dismiss();
    });
  }

  public PopupWindow popupWindow;

  /**
   * The listener is read at click time, so it can be set or replaced after construction. When it
   * is null, the buttons only dismiss the popup.
   */
  public RetentionListener listener;

  /**
   * Declares the exit and chat callbacks.
   */
  public interface RetentionListener {
    void onExit();

    void onChat();

  }

}
