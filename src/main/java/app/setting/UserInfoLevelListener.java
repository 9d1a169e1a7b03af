/*
 * Feeds the user-level request into the user-information view model. The start posts the URL, a
 * failure posts the code and message, and a success posts the MyLevelRe to levelData instead of
 * pageData.
 */
package app.setting;

import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class UserInfoLevelListener extends HttpResponeListenerImpl {
    public final UserInformationViewModel model;

    public UserInfoLevelListener(UserInformationViewModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        model.postError(code, e.getMessage(), url);
    }

    @Override
    public void onStart(String url) {
        model.postUrl(url);
    }

    @Override
    public void onSuccess(String url, Object data) {
        // The cast throws if the data is not a MyLevelRe. Null passes the cast and is posted as
        // null.
        MyLevelRe re = (MyLevelRe)data;
        model.levelData.postValue(re);
    }
}
