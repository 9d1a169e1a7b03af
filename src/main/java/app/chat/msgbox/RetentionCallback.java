/*
 * HTTP listener for the retention request: success posts the BlissRetentionRsp to retentionData,
 * and failure posts the error code, the throwable's message and the url as ErrorData to
 * retentionError.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.MainViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class RetentionCallback extends HttpResponeListenerImpl {

    public final MainViewModel viewModel;

    public RetentionCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object object) {
        BlissRetentionRsp rsp = (BlissRetentionRsp) object;
        viewModel.retentionData.postValue(rsp);
    }

    @Override
    public void onFailure(String url, int errorNo, Throwable e) {
        viewModel.retentionError.postValue(new ErrorData(errorNo, e.getMessage(), url));
    }

    /**
     * Nothing is posted at start, so the view model gets no loading state.
     */
    @Override
    public void onStart(String url) {

    }
}
