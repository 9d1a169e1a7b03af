/*
 * HTTP listener tied to one url given at construction. Start posts the url argument as UrlData to
 * playUrlData, success posts the stored url to blockUserData, and failure posts ErrorData to
 * toastData.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.VideoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class VideoUrlCallback implements HttpResponeListener<Object> {

    public final VideoViewModel viewModel;

    public final String url;

    public VideoUrlCallback(VideoViewModel viewModel, String url) {
        this.viewModel = viewModel;
        this.url = url;
    }

    @Override
    public void onSuccess(String url, Object object) {
        // Posts this.url, the constructor value, not the url parameter.
        viewModel.blockUserData.postValue(this.url);
    }

    @Override
    public void onStart(String url) {
        // Here the url parameter is used, which may differ from the stored field.
        viewModel.playUrlData.postValue(new UrlData(url));
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFailure(String url, int errorNo, Throwable e) {
        ErrorData errorData = new ErrorData(errorNo, e.getMessage(), url);
        viewModel.toastData.postValue(errorData);
    }
}
