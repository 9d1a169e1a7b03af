/*
 * Posts the follow-info result, cast to UserFollowRe, into the user-information view model's
 * followData, and posts the api on start. Failures and the finished callback are ignored.
 */
package app.setting;

import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class UserFollowListener implements HttpResponeListener {

    public final UserInformationViewModel model;

    public UserFollowListener(UserInformationViewModel model) {
        this.model = model;
    }

    @Override
    public void onStart(String api) {
        model.postUrl(api);
    }

    @Override
    public void onFinished() {

    }

    /**
     * No error is posted on failure, so followData keeps its previous value and observers get no
     * signal.
     */
    @Override
    public void onFailure(String url, int code, Throwable e) {

    }

    @Override
    public void onSuccess(String api, Object data) {
        UserFollowRe re = (UserFollowRe)data;
        model.followData.postValue(re);
    }
}
