/*
 * Forwards one request's life cycle into ItInfoViewModel: start posts the url to userGiftsUrl,
 * success posts the raw response to pending, failure posts ErrorData to userGiftsError, and
 * finishing does nothing.
 */
package app.user.info;

import com.bridatra.chat.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class ItInfoHttpListener implements HttpResponeListener<Object> {
    public final ItInfoViewModel viewModel;
    public ItInfoHttpListener(ItInfoViewModel vm) {
        viewModel = vm;
    }
    @Override
    public void onStart(String url) {
        viewModel.userGiftsUrl.postValue(new UrlData(url));
    }

    @Override
    public void onSuccess(String url, Object object) {
        // The response is passed on uncast, so observers of pending must know its type.
        viewModel.pending.postValue(object);
    }

    @Override
    public void onFailure(String url, int code, Throwable msg) {
        viewModel.userGiftsError.postValue(new ErrorData(code, msg.getMessage(), url));
    }

    @Override
    public void onFinished() {

    }
}
