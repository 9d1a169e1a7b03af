/*
 * Handles the pay type chosen on DiamondActivity. For other pay types it posts a CreateOrderV2Req
 * built from the type, the PayListRe id and the advertising id, and the reply goes to a
 * CreateOrderListener bound to the activity's view model. For Google Pay it calls the view model's
 * createOrder with "googlepay". Both paths read activity.vm at call time.
 */
package app.vip.pay;

import ads.id.AdIdHelper;
import app.billing.PayTypePopup;
import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.request.CreateOrderV2Req;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.PayListRe;
import http.request.MatchRequester;

public class DiamondPayCallback implements PayTypePopup.PayTypeListener {
    public final DiamondActivity activity;

    public DiamondPayCallback(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onOtherPay(String type, PayListRe re) {
        VipViewModel vipViewModel = activity.vm;
        long id = re.id;
        String adId = AdIdHelper.getAdId();
        // The advertising id comes from AdIdHelper when the order is made, not when this callback
        // is created.
        CreateOrderV2Req req = new CreateOrderV2Req(type, id, adId);
        MatchRequester matchRequester = MatchRequester.MatchRequesterHolder.instance;
        CreateOrderListener callback = new CreateOrderListener(vipViewModel);
        matchRequester.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=", req, CreateOrderV2Re.class,
                callback);
    }

    @Override
    public void onGooglePay(String type, PayListRe re) {
        VipViewModel vipViewModel = activity.vm;
        vipViewModel.createOrder(type, "googlepay");
    }
}
