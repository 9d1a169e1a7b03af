/*
 * HTTP listener for order creation. It reports the request path at start, sends failures to the
 * view model's shared error posting, and publishes a successful response on createOrderData.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class CreateOrderListener extends HttpResponeListenerImpl {

    public final VipViewModel viewModel;

    public CreateOrderListener(VipViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String path) {
        viewModel.postUrl(path);
    }

    @Override
    public void onFailure(String path, int code, Throwable message) {
        viewModel.postError(code, message.getMessage(), path);
    }

    @Override
    public void onSuccess(String path, Object response) {
        // The cast assumes a CreateOrderV2Re; any other response type throws ClassCastException.
        CreateOrderV2Re re = (CreateOrderV2Re) response;
        viewModel.createOrderData.postValue(re);
    }

}
