/*
 * Passes each stage of a password-change request to its view model. The start posts the api, a
 * failure posts the error code and message, and a success posts the raw data to pageData. The
 * finished callback does nothing.
 */
package app.setting;

import com.bridatra.chat.ui.setting.ChangePwdViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class ChangePwdListener implements HttpResponeListener<Object> {
    public final ChangePwdViewModel model;

    public ChangePwdListener(ChangePwdViewModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(String api, int errorCode,Throwable throwable) {
        // throwable is dereferenced for its message, so every failure must come with a non-null
        // throwable.
        model.postError(errorCode, throwable.getMessage(), api);
    }

    @Override
    public void onStart(String api) {
        model.postUrl(api);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String api, Object data) {
        model.pageData.postValue(data);
    }
}
