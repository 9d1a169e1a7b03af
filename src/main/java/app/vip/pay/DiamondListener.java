/*
 * HTTP listener for a diamond request. It publishes results on the view model's diamond-specific
 * LiveData fields: diamondData on success and diamondErrorData on failure. These errors therefore
 * stay apart from postError, which the other listeners use. onFinished does nothing.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class DiamondListener implements HttpResponeListener {

    public final VipViewModel viewModel;

    public DiamondListener(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String path) {
        viewModel.postUrl(path);
    }

    @Override
    public void onFailure(String path, int code, Throwable message) {
        viewModel.diamondErrorData.postValue(new ErrorData<>(code, message.getMessage(), path));
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String path, Object response) {
        DiamondRe re = (DiamondRe) response;
        viewModel.diamondData.postValue(re);
    }

}
