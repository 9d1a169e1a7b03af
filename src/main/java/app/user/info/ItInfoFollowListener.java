/*
 * Routes the result of a hello request into ItInfoViewModel: success posts the HelloRe to hello,
 * and failure posts an ErrorData of code, message and url to helloError, each after the base class
 * has run.
 */
package app.user.info;

import com.bridatra.chat.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class ItInfoFollowListener extends HttpResponeListenerImpl {
    public final ItInfoViewModel viewModel;
    public ItInfoFollowListener(ItInfoViewModel vm) {
        viewModel = vm;
    }
    @Override
    public void onFailure(String url, int code, Throwable msg) {
        super.onFailure(url, code, msg);
        // postValue lets this run on any thread; observers receive the value on the main thread.
        viewModel.helloError.postValue(new ErrorData(code, msg.getMessage(), url));
    }

    @Override
    public void onSuccess(String url, Object object) {
        HelloRe re = (HelloRe) object;
        super.onSuccess(url, re);
        viewModel.hello.postValue(re);
    }
}
