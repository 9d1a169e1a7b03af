/*
 * Builds a popup from the logout layout, as wide as the screen and matching the parent's height,
 * with two buttons that each call an optional Listener and then dismiss the popup. The window is
 * not shown here; popupWindow is public so the caller can show it. It takes focus, closes on
 * outside touch and resizes for the soft keyboard.
 */
package app.user.editinfo.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridatra.chat.R;

public class PopupMenu {
    public final Context context;
    public TextView firstButton;
    public TextView secondButton;
    public PopupWindow popupWindow;
    /**
     * May stay null, in which case a click only dismisses the popup.
     */
    public Listener listener;
    public PopupMenu(Context activity) {
        context = activity;
        View view = View.inflate(context, R.layout.popupmenu_logout, null);
        // The first button is the layout's cancel view and the second its logout view.
        firstButton = view.findViewById(R.id.tv_cancel);
        secondButton = view.findViewById(R.id.tv_logout);
        // The width is read from the default display, so the popup spans the full screen width.
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(view, screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A fully transparent background drawable is set together with outside touch so the
        // popup's own area stays see-through.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        firstButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            popupWindow.dismiss();
        });
        secondButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.logoutUser();
            }
            popupWindow.dismiss();
        });
    }
    // clicks are dispatched to the SettingClickListener implementation
    public interface Listener {
        /**
         * Called when the cancel button is tapped, before the popup is dismissed.
         */
        void onCancel();

        /**
         * Called when the logout button is tapped, before the popup is dismissed.
         */
        void logoutUser();
    }
}
