// Stand-in for the RxHttp class that RxHttp's annotation processor generates for this app:
// request builders whose asParser runs the call on the io scheduler and parses the reply.
// The default domain is the app's AppConfig.baseUrl, as a @DefaultDomain field would give.
package rxhttp.wrapper.param;

import android.util.Log;

import app.http.encrypt.EncryptedPostRequest;

import http.request.AppConfig;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.parse.Parser;

public class RxHttp<P extends Param<?>, R extends RxHttp<P, R>> {
    private static boolean debug;

    protected final P param;
    private long connectTimeoutMillis;
    private long readTimeoutMillis;
    private long writeTimeoutMillis;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static void init(OkHttpClient okHttpClient, boolean debug) {
        RxHttpPlugins.init(okHttpClient);
        RxHttp.debug = debug;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(new FormParam(url, Method.POST));
    }

    public static RxHttpEncryptedPostRequest postEncryptJson(String url) {
        return new RxHttpEncryptedPostRequest(new EncryptedPostRequest(url));
    }

    public P getParam() {
        return param;
    }

    @SuppressWarnings("unchecked")
    public R connectTimeout(long millis) {
        connectTimeoutMillis = millis;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R readTimeout(long millis) {
        readTimeoutMillis = millis;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R writeTimeout(long millis) {
        writeTimeoutMillis = millis;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R setDomainIfAbsent(String domain) {
        String url = param.getSimpleUrl();
        if (!url.startsWith("http")) {
            // When the domain ends with "/" and the url starts with "/", this stub joins them with
            // "//", whereas RxHttp drops one of the two slashes.
            param.setUrl(domain.endsWith("/") || url.startsWith("/") ? domain + url : domain + "/" + url);
        }
        return (R) this;
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            try {
                Call call = newCall();
                emitter.setCancellable(call::cancel);
                T t = parser.onParse(call.execute());
                emitter.onNext(t);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Call newCall() throws Exception {
        setDomainIfAbsent(AppConfig.baseUrl);
        Request request = buildRequest(RxHttpPlugins.onParamAssembly(param).buildRequest());
        if (debug) {
            Log.d("RxHttp", request.method() + " " + request.url());
        }
        return getOkHttpClient().newCall(request);
    }

    protected Request buildRequest(Request request) {
        return request;
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        if (connectTimeoutMillis == 0 && readTimeoutMillis == 0 && writeTimeoutMillis == 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (connectTimeoutMillis != 0) builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        if (readTimeoutMillis != 0) builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        if (writeTimeoutMillis != 0) builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
        return builder.build();
    }
}
