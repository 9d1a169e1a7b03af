/*
 * HTTP listener that passes the account-tip result to MainViewModel: success posts the Boolean to
 * accountTipData, and failure posts the error code, message and url as ErrorData to
 * accountTipError.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.MainViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class MainBooleanCallback extends HttpResponeListenerImpl {

    public final MainViewModel viewModel;

    public MainBooleanCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object object) {
        Boolean b = (Boolean) object;
        // postValue, unlike setValue, may be called from any thread; observers receive the value
        // on the main thread.
        viewModel.accountTipData.postValue(b);
    }

    @Override
    public void onFailure(String url, int errorNo, Throwable e) {
        viewModel.accountTipError.postValue(new ErrorData(errorNo, e.getMessage(), url));
    }

    @Override
    public void onStart(String url) {

    }
}
