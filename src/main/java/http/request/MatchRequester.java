/*
 * Issues a single match request through the shared HttpClient and reports its progress to a
 * listener. The singleton lives in MatchRequesterHolder. Its constructor creates
 * HttpClient.instance if that field is still null. requestMatch follows the same chain as
 * HttpClient.postJson but sets its own timeouts and uses the Match and Finish callbacks.
 */
package http.request;

import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import com.lannelio.woodata.http.parser.BaseReParser;

import androidx.lifecycle.LifecycleOwner;

import app.chat.util.ChatHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.RxHttp;

public class MatchRequester {
    public final HttpClient client;

    private MatchRequester() {
        if (HttpClient.instance == null) {
            synchronized (HttpClient.class) {
                if (HttpClient.instance == null) {
                    HttpClient.instance = new HttpClient();
                }
            }
        }
        client = HttpClient.instance;
    }

    public static class MatchRequesterHolder {
        /**
         * Created on first reference to the holder class; JVM class initialization runs this once.
         */
        public static final MatchRequester instance = new MatchRequester();
    }


    public Disposable requestMatch(ClientMatchReq req, LifecycleOwner owner, HttpResponeListener<ClientMatchRe> listener) {
        // Also used as the tag passed to onStart, onSuccess and onFailure, so listeners receive
        // this exact string.
        String path="/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==";
        RxHttp<?, ?> request = client.buildPostJsonRequest(path, req);
        // The read timeout is far longer than the connect and write timeouts, so the response may
        // take much longer to arrive than the connection or upload.
        request.connectTimeout(3000);
        request.readTimeout(65000);
        request.writeTimeout(3000);
        Observable<ClientMatchRe> observable = request
                .asParser(new BaseReParser<ClientMatchRe>(ClientMatchRe.class))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MatchStartCallback(listener,path))
                .doFinally(new FinishCallback(listener));

        if (owner != null) {
            // With an owner the stream goes through ChatHelper.bindLifecycle; with null it is
            // subscribed as built.
            observable = observable.as(ChatHelper.bindLifecycle(owner));
        }

        return observable.subscribe(
                new MatchSuccessCallback(listener,path),
                (Consumer<Throwable>) throwable -> HttpClient.notifyFailure(listener, path, throwable),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
