/*
 * HTTP listener for a say-hi request on one video item. It keeps the VideoBean and its list
 * position so the result can be matched back to that row. Success posts a SayHiBack holding bean,
 * reply and position to sayHiData; failure posts ErrorData carrying the position to hiErrorData.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.VideoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class VideoHelloCallback extends HttpResponeListenerImpl {

    public final int position;
    public final VideoBean bean;
    public final VideoViewModel viewModel;

    public VideoHelloCallback(VideoViewModel viewModel, VideoBean bean, int position) {
        this.viewModel = viewModel;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onFailure(String url, int errorNo, Throwable e) {
        // The base class's failure handling runs first, then the view model receives the error.
        super.onFailure(url, errorNo, e);
        ErrorData errorData = new ErrorData(errorNo, e.getMessage(), url);
        // Example: a failure for the item at position 4 posts ErrorData whose data is 4, so the
        // observer can tell which row failed.
        errorData.data = position;
        viewModel.hiErrorData.postValue(errorData);
    }

    @Override
    public void onSuccess(String url, Object object) {
        HelloRe helloRe = (HelloRe) object;
        // The base class's success handling runs before the result is posted.
        super.onSuccess(url, helloRe);
        SayHiBack sayHiBack = new SayHiBack(bean, helloRe, position);
        viewModel.sayHiData.postValue(sayHiBack);
    }
}
