/*
 * Reports only which request finished, not its payload: a success posts the stored key to
 * stringData, and a failure posts the same key to stringErrorData.
 */
package app.popular.ui;

import com.bridatra.chat.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class StringResponseListener extends HttpResponeListenerImpl<Object> {
    public final PrevalentViewModel viewModel;
    public final String key;

    public StringResponseListener(PrevalentViewModel viewModel, String key) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public void onSuccess(String s, Object o) {
        viewModel.stringData.postValue(key);
    }

    /**
     * Neither callback calls the base implementation, so its handling does not run for this
     * listener.
     */
    @Override
    public void onFailure(String s, int errorNo, Throwable e) {
        viewModel.stringErrorData.postValue(key);
    }
}
