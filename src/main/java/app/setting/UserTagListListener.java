/*
 * Posts the tag-list response into the user-information view model's tagList and reports failures
 * through postError. Unlike the sibling listeners, its start callback posts nothing.
 */
package app.setting;

import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

public class UserTagListListener extends HttpResponeListenerImpl {

    public final UserInformationViewModel model;

    public UserTagListListener(UserInformationViewModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        model.postError(code, e.getMessage(), url);
    }

    @Override
    public void onSuccess(String url, Object data) {
        // A raw List cast; a non-List response throws ClassCastException, and element types are
        // not checked.
        List t = (List) data;
        model.tagList.postValue(t);
    }

    @Override
    public void onStart(String url) {
    }
}
