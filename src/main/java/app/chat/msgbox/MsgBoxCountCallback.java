/*
 * Relays an HTTP request's lifecycle to MsgBoxViewModel: the request key is posted when the
 * request starts, and the integer message box count is posted when it succeeds.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.MsgBoxViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class MsgBoxCountCallback implements HttpResponeListener {

    public final MsgBoxViewModel viewModel;

    public MsgBoxCountCallback(MsgBoxViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String key) {
        viewModel.postUrl(key);
    }

    @Override
    public void onSuccess(String key, Object data) {
        // The payload is cast to Integer; postValue lets this run off the main thread.
        Integer msgBoxCount = (Integer) data;
        viewModel.countLiveData.postValue(msgBoxCount);
    }

    @Override
    public void onFailure(String key, int code, Throwable throwable) {
        // Do nothing
    }

    @Override
    public void onFinished() {
        // Do nothing
    }
}
