/*
 * Handles the pay type picked in PayTypePopup. Google Pay goes through the view model's
 * createOrder with "googlepay". Any other type posts a CreateOrderV2Req built from the goods id,
 * pay type id and advertising id, and CreateOrderListener publishes the response on the view
 * model's createOrderData.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.VipActivity;
import com.bridatra.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.request.CreateOrderV2Req;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.PayListRe;

import app.billing.PayTypePopup;
import ads.id.AdIdHelper;
import http.request.MatchRequester;

public class PaySelectListener implements PayTypePopup.PayTypeListener {

    public final VipActivity activity;

    public PaySelectListener(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onOtherPay(String goodsId, PayListRe payType) {
        VipViewModel viewModel = activity.vm;
        long payTypeId = payType.id;
        String adId = AdIdHelper.getAdId();
        CreateOrderV2Req req = new CreateOrderV2Req(goodsId, payTypeId, adId);
        // Uses the holder's shared requester instance rather than creating one per selection.
        MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
        CreateOrderListener listener = new CreateOrderListener(viewModel);
        requester.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=", req,
                CreateOrderV2Re.class, listener);
    }

    @Override
    public void onGooglePay(String goodsId, PayListRe payType) {
        activity.vm.createOrder(goodsId, "googlepay");
    }

}
