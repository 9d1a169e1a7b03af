/*
 * Observes login replies on the login screen. It hides the keyboard and the loading view, then
 * routes the user: an incomplete profile opens the completion screen with the reply serialized to
 * JSON, and a complete one opens the main screen.
 */
package app.login.callback;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.login.CompleteUserInfoActivity;
import com.bridatra.chat.ui.login_index.LoginIndexActivity;
import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.google.gson.Gson;

import app.chat.util.ChatHelper;

import org.greenrobot.eventbus.EventBus;

public class LoginSuccessObserver implements Observer {

    public final LoginIndexActivity activity;

    public LoginSuccessObserver(LoginIndexActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onChanged(Object t) {
        LoginRe re = (LoginRe) t;
        ChatHelper.hideKeyboard(activity.getWindow().getDecorView());
        activity.loadingHide();
        // A profile without age and gender is completed first.
        if (!re.dataComplete) {
            CompleteUserInfoActivity.start(activity, new Gson().toJson(re));
            return;
        }
        MainActivity.start(activity);
        // The event is posted before finish() so other screens that listen for FinishLoginEvent
        // can close as well.
        EventBus.getDefault().post(new FinishLoginEvent());
        activity.finish();
    }
}
