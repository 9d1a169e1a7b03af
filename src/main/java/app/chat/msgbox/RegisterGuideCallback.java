/*
 * HTTP listener that posts a successful register-guide response to
 * MainViewModel.registerGuideData; failure and start post nothing, so observers see no change
 * then.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.MainViewModel;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class RegisterGuideCallback extends HttpResponeListenerImpl {

    public final MainViewModel viewModel;

    public RegisterGuideCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object object) {
        RegisterGuideRe re = (RegisterGuideRe) object;
        // postValue may be called from any thread; observers receive the value on the main thread.
        viewModel.registerGuideData.postValue(re);
    }

    @Override
    public void onFailure(String url, int errorNo, Throwable e) {

    }

    @Override
    public void onStart(String url) {

    }
}
