/*
 * Runs the random-match flow from one shared instance. startMatch sends a match request and
 * publishes any non-null result through matchResult. After a failure or an empty result it sends
 * the request again at once, and keeps doing so until matchCancelled is set. startMatchCall turns
 * a match result into a UserModel and opens the match video call screen, but only while activity
 * is set. MatchCallObserver holds back that call until a lifecycle owner is destroyed. callResult
 * is filled by MatchResponseListener, and the two post methods broadcast finish events on the
 * default EventBus.
 */
package app.call;

import android.app.Activity;

import com.lannelio.woochat.g2.ui.model.UserModel;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.event.FinishCallingEvent;
import com.lannelio.woodata.event.FinishMatchCallEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import http.request.MatchRequester;

public class CallManager {

    /**
     * startMatchCall does nothing while this is null, so a caller must set it before a match call
     * can open.
     */
    public Activity activity;

    /**
     * Read by both retry paths in startMatch, so setting it to true ends the retry loop.
     * startMatch itself resets it to false.
     */
    public boolean matchCancelled = false;

    public CallManager() {
        this.matchResult = new MutableLiveData<>();
        this.callResult = new MutableLiveData<>();
    }

    public static class Holder {
        public static final CallManager instance = new CallManager();
    }

    public static CallManager getInstance() {
        return Holder.instance;
    }

    public MutableLiveData<ClientMatchRe> matchResult;

    public MutableLiveData<ClientMatchRe> callResult;

    /**
     * Holds only the Disposable of the latest request, because each retry overwrites it.
     */
    public Disposable subscription;

    /**
     * Price shown on a match call screen.
     */
    public int matchPrice;

    public void postFinishCalling() {
        EventBus.getDefault().post(new FinishCallingEvent());
    }

    public void postFinishMatchCall() {
        EventBus.getDefault().post(new FinishMatchCallEvent());
    }

    /**
     * Retries have no delay and no limit: a failure or a null result calls startMatch again
     * immediately, for as long as matchCancelled stays false.
     */
    public void startMatch(LifecycleOwner owner) {
        matchCancelled = false;
        ClientMatchReq req = new ClientMatchReq("1");
        this.subscription = MatchRequester.MatchRequesterHolder.instance.requestMatch(req, owner, new HttpResponeListenerImpl<ClientMatchRe>() {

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
                    // postValue hands the value to observers on the main thread. If several
                    // results arrive before dispatch, observers see only the last one.
                    matchResult.postValue(result);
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

    public void startMatchCall(ClientMatchRe matchRe) {
        if (activity != null) {
            // The price is stored on the manager before the screen opens, so it is already there
            // when the screen starts.
            matchPrice = matchRe.matchPrice;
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

    /**
     * Starts the next match call once the match call screen it was created on is gone.
     */
    public static class MatchCallObserver implements LifecycleEventObserver {
        public final CallManager manager;
        public final ClientMatchRe matchRe;

        public MatchCallObserver(CallManager manager, ClientMatchRe matchRe) {
            this.manager = manager;
            this.matchRe = matchRe;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // The observer removes itself first, so it starts exactly one call per owner even if
            // more events follow.
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                manager.startMatchCall(matchRe);
            }
        }
    }

}
