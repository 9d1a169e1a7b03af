/*
 * Delivers the profile-info list request into the user-information view model. The start posts the
 * api, a failure posts the code and message, and a success posts the list to infoList. The
 * finished callback does nothing.
 */
package app.setting;

import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public class UserInfoListListener implements HttpResponeListener {
    public final UserInformationViewModel model;

    public UserInfoListListener(UserInformationViewModel model) {
        this.model = model;
    }

    @Override
    public void onStart(String api) {
        model.postUrl(api);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        model.postError(code, e.getMessage(), url);
    }

    @Override
    public void onSuccess(String api, Object data) {
        // A raw List is used, so the element type is not checked here. A non-List response throws
        // ClassCastException.
        List list = (List) data;
        model.infoList.postValue(list);
    }
}
