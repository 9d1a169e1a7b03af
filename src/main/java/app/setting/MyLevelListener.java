/*
 * Passes a my-level request into its view model. The start posts the URL, a failure posts the code
 * and message, and a success posts the MyLevelRe result to pageData.
 */
package app.setting;

import com.bridatra.chat.ui.setting.MyLevelViewModel;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class MyLevelListener extends HttpResponeListenerImpl {
    public final MyLevelViewModel model;

    public MyLevelListener(MyLevelViewModel model) {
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
        // The cast throws if the data is not a MyLevelRe. A null response passes the cast and is
        // posted as null.
        MyLevelRe re = (MyLevelRe)data;
        model.pageData.postValue(re);
    }
}
