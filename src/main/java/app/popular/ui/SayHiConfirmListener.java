/*
 * Handles the confirm action of the banner say-hi popup. With say-hi mode on, it collects the
 * banner users' ids, posts one batch hi request for them and gives the response to a
 * StringResponseListener along with the chosen message text. With it off, it opens the VIP screen
 * instead. In both cases it then dismisses the popup view that matches the mode.
 */
package app.popular.ui;

import android.text.TextUtils;

import com.bridatra.chat.ui.prevalent.PrevalentViewModel;
import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.BatchSayHiReq;

import app.dialog.SayHiPopup;
import http.request.MatchRequester;

import java.util.ArrayList;

public class SayHiConfirmListener implements SayHiPopup.SayHiListener {
    public final PopularFragment fragment;
    public final SayHiPopup popup;
    public SayHiConfirmListener(PopularFragment fragment, SayHiPopup dialog) {
        this.fragment = fragment;
        this.popup = dialog;
    }
    @Override
    public void onConfirm(String s, boolean b) {
        if (b) {
            ArrayList<String> arr = new ArrayList<>();
            for (UserBean user : fragment.headerAdapter.getData()) {
                // Users with a null or empty id are left out, so a banner with no ids sends an
                // empty list.
                if (TextUtils.isEmpty(user.userStringId)) continue;
                arr.add(user.userStringId);
            }
            PrevalentViewModel viewModel = fragment.viewModel;
            BatchSayHiReq req = new BatchSayHiReq(arr);
            // The request's response type is Object, and the view model and the message text s
            // travel with the listener.
            MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/B1LRbN7JwSjU5_WDvvigeQZYuSrjYxOcnYepCOcSx7o=",
                    req, Object.class, new StringResponseListener(viewModel, s));
        } else {
            //出提示升级VIP
            VipActivity.start(fragment.getContext(), "1");
        }
        (b ? popup.sayHiPopup : popup.superExposurePopup).dismiss();
    }
}
