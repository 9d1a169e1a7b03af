/*
 * Carries a list position through a hello request so its outcome can be matched to a row. A
 * success stamps the position onto the response and posts it to helloData, and a failure posts to
 * helloErrorData an ErrorData whose data field holds the position.
 */
package app.popular.ui;

import com.bridatra.chat.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class HelloResponseListener extends HttpResponeListenerImpl {
    public final PrevalentViewModel viewModel;
    public final int position;

    public HelloResponseListener(PrevalentViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onSuccess(String url, Object o) {
        HelloRe helloRe = (HelloRe) o;
        super.onSuccess(url, helloRe);
        helloRe.position = position;
        viewModel.helloData.postValue(helloRe);
    }

    @Override
    public void onFailure(String s, int errorNo, Throwable e) {
        super.onFailure(s, errorNo, e);
        ErrorData<Integer> errorData = new ErrorData<>(errorNo, e.getMessage(), s);
        // For a listener built with position 4, this data is 4, the same value a success writes
        // into helloRe.position.
        errorData.data = position;
        viewModel.helloErrorData.postValue(errorData);
    }
}
