/*
 * Routes the events of a set-password request into its view model. The start URL goes through
 * postUrl, a failure through postError with the server code, and the raw response into pageData.
 */
package app.setting;

import com.bridatra.chat.ui.setting.SetPasswordViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class SetPasswordListener extends HttpResponeListenerImpl<Object> {
    public final SetPasswordViewModel model;

    public SetPasswordListener(SetPasswordViewModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        // e is dereferenced for its message, so a failure without a throwable would throw here.
        model.postError(code, e.getMessage(), url);
    }

    @Override
    public void onStart(String url) {
        model.postUrl(url);
    }

    @Override
    public void onSuccess(String url, Object data) {
        model.pageData.postValue(data);
    }
}
