package app.call;

import android.app.Activity;

import com.lannelio.woochat.g2.ui.model.UserModel;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.event.FinishCallingEvent;
import com.lannelio.woodata.event.FinishMatchCallEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import h.s.i_2;
import h.s.n_2;

import http.request.MatchRequester;

public class CallManager {

    public Activity activity;

    /**
     * Read only by the retry paths in startMatch. It does not stop a request already in flight.
     */
    public boolean matchCancelled = false;

    public CallManager() {
        this.matchResult = new n_2<>();
        this.callResult = new n_2<>();
    }

    public static class Holder {
        public static final CallManager instance = new CallManager();
    }

    public static CallManager getInstance() {
        return Holder.instance;
    }

    public n_2<ClientMatchRe> matchResult;

    public n_2<ClientMatchRe> callResult;

    public l.b.l.b subscription;

    public void postFinishCalling() {
        s.a.a.c.b().f(new FinishCallingEvent());
    }

    public void postFinishMatchCall() {
        s.a.a.c.b().f(new FinishMatchCallEvent());
    }

    /**
     * Clears matchCancelled, then requests a match. Failures and null results retry at once, with
     * no limit, until matchCancelled is set. Each retry replaces subscription.
     */
    public void startMatch(i_2 owner) {
        matchCancelled = false;
        ClientMatchReq req = new ClientMatchReq("1");
        this.subscription = MatchRequester.Holder.instance.requestMatch(req, owner, new HttpResponeListenerImpl<ClientMatchRe>() {

            @Override
            public void onFailure(String message, int errorCode, Throwable e) {
                if (!matchCancelled) {
                    // 未取消时重新请求
                    startMatch(owner);
                }
            }

            @Override
            public void onSuccess(String path, ClientMatchRe result) {
                if (result != null) {
                    // Only non-null results reach matchResult.
                    matchResult.i(result);
                } else {
                    if (!matchCancelled) {
                        // 未取消时重新请求
                        startMatch(owner);
                    }
                }
            }
        });

    }

    public int retryCount;

    /**
     * Does nothing while activity is null, so the caller must set it first.
     */
    public void startMatchCall(ClientMatchRe matchRe) {
        if (activity != null) {
            UserModel userModel = new UserModel();
            userModel.imAccid = matchRe.imId;
            userModel.nickname = matchRe.nickname;
            userModel.avatar = matchRe.icon;
            userModel.middleIcon = matchRe.middleIcon;
            userModel.smallIcon = matchRe.smallIcon;
            userModel.countryFlagUrl = matchRe.nationalFlagUrl;
            NERTCVideoCallActivity.startMatchCall(activity, userModel);
        }
    }

}
