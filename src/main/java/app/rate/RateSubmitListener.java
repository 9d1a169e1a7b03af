/*
 * Handles the reply to a rating submission for the rating screen it holds. Both outcomes hide that
 * screen's progress bar and show a short toast, and only a success closes the screen.
 */
package app.rate;

import android.view.View;
import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.rate.RateActivity;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.ui.binding.RatingListBinding;
import shared.app.base.util.ToastUtil;

public class RateSubmitListener extends HttpResponeListenerImpl<Object> {
    /**
     * The screen whose progress bar and lifetime this listener controls; it is set once in the
     * constructor.
     */
    public final RateActivity activity;

    public RateSubmitListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        super.onFailure(url, code, e);
        activity.vb.progressBar.setVisibility(View.GONE);
        // The screen stays open after a failure because finish is called only from onSuccess.
        ToastUtil.show(R.string.net_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(String url, Object data) {
        super.onSuccess(url, data);
        activity.vb.progressBar.setVisibility(View.GONE);
        ToastUtil.show(R.string.rate_success, Toast.LENGTH_SHORT);
        // finish is called after the progress bar is hidden and the toast is requested.
        activity.finish();
    }
}
