/*
 * Builds a full-width popup from a bottom-choices layout when constructed. The confirm button
 * forwards to the ActionListener's onCopy, and the close icon dismisses the popup. The constructor
 * creates the window but does not show it. Because listener is read at click time, it may be set
 * at any point before the tap.
 */
package app.ui.popup;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridatra.chat.R;


public class PopupSelector {
    public interface ActionListener {
        void onCopy();

    }

    public final Context context;
    public PopupWindow popupWindow;
    public TextView confirmButton;
    public TextView subtitleView;
    public ActionListener listener;

    public PopupSelector(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.layout_popup_bottom_choices, null);
        confirmButton = contentView.findViewById(R.id.confirm_btn);
        subtitleView = contentView.findViewById(R.id.subtitle);
        final TextView titleView = contentView.findViewById(R.id.title);
        final ImageView closeIcon = contentView.findViewById(R.id.close_icon);

        final WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();

        // The default display's width makes the popup span the screen, and its height matches the
        // parent.
        popupWindow = new PopupWindow(contentView, display.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background, together with focusable and outside-touchable, lets outside
        // taps and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // With no listener, confirm does nothing and the popup stays open.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCopy();
            }
        });

        closeIcon.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }
}
