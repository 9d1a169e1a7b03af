/*
 * Hides the profile's tip view on any touch and returns false, so the touch is not consumed and
 * the touched view still handles it as usual.
 */
package app.user.info;

import android.view.MotionEvent;
import android.view.View;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;

import app.main.module.binding.ProfileBinding;

public class TouchHideListener implements View.OnTouchListener {
    public final ItInfoActivity activity;

    public TouchHideListener(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.vb.tipView.setVisibility(View.GONE);
        return false;
    }
}
