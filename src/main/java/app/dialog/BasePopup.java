/*
 * Builds a full-width popup from a layout holding cancel, confirm and content text views, and
 * shows it centred over an activity's window. The constructor inflates the layout, sizes the
 * window, and routes both buttons to the public listener. Each button passes the popup itself, so
 * the listener decides whether to dismiss it. show() casts the context, so the popup may only be
 * shown when the context is an Activity.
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

import util.text.TextAppender;
import app.res.R;

public class BasePopup {

    public final Context context;
    public TextView cancelView;
    public TextView confirmView;
    public TextView contentView;

    public BasePopup(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_base, null);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        this.contentView = contentView.findViewById(R.id.tv_content);

        // Width is the default display's width in pixels, and height matches the parent.
        int popWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(contentView, popWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        TextAppender.setPopupBackground(0, popupWindow);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Neither button dismisses the popup itself, so with no listener set a tap does nothing.
        cancelView.setOnClickListener(v -> {
            if (null != listener)
                listener.onCancel(popupWindow);
        });
        confirmView.setOnClickListener(v -> {
            if (null != listener)
                listener.onConfirm(popupWindow);
        });
    }

    public PopupWindow popupWindow;

    public DialogListener listener;

    public interface DialogListener {

        void onCancel(PopupWindow popupWindow);

        void onConfirm(PopupWindow popupWindow);
    }

    public void show() {
        // With no window token the activity's window is not attached yet and showing would fail,
        // so the call returns instead.
        if (((Activity) context).getWindow().getDecorView().getRootView().getWindowToken() == null) {
            return;
        }
        // A second call while the popup is visible, or a call after the activity is destroyed,
        // returns without doing anything.
        if (null == popupWindow || popupWindow.isShowing() || ((Activity) context).isDestroyed()) {
            return;
        }
        popupWindow.update();
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }
}
