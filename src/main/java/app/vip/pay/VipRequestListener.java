/*
 * HTTP listener for the pay list request. It reports the path at start, posts failures on the view
 * model's errorData and publishes the returned list on payListData; onFinished does nothing.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public class VipRequestListener implements HttpResponeListener {

    public final VipViewModel viewModel;

    public VipRequestListener(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String path) {
        viewModel.postUrl(path);
    }

    @Override
    public void onFailure(String path, int code, Throwable message) {
        viewModel.errorData.postValue(new ErrorData<>(code, message.getMessage(), path));
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String path, Object response) {
        // Raw List cast; element types are not checked here.
        List list = (List) response;
        viewModel.payListData.postValue(list);
    }

}
