/*
 * Carries a greeting request's outcome into the view model, tagged with the row position captured
 * at creation. Failure builds ErrorData from the code, throwable message and tag, stores the
 * position in its data and posts it to followError. Success casts the result to HelloRe, sets its
 * position and posts it to sayHiResult; postValue lets either run off the main thread.
 */
package app.follow.ui;

import com.bridatra.chat.ui.follow.FollowViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class HelloResponseListener extends HttpResponeListenerImpl {

    public final FollowViewModel viewModel;
    public final int position;

    public HelloResponseListener(FollowViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void onFailure(String tag, int errcode, Throwable t) {
        super.onFailure(tag, errcode, t);
        ErrorData errorData = new ErrorData(errcode, t.getMessage(), tag);
        errorData.data = position;
        viewModel.followError.postValue(errorData);
    }

    @Override
    public void onSuccess(String tag, Object success) {
        HelloRe result = (HelloRe) success;
        super.onSuccess(tag, result);
        result.position = position;
        viewModel.sayHiResult.postValue(result);
    }
}
