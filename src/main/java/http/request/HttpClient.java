/*
 * Builds RxHttp POST requests and turns their parsed responses into listener callbacks on the
 * Android main thread. buildPostJsonRequest serializes any object to JSON with Gson and converts
 * it into parameters of an encrypted-JSON request; buildRequest prepares a form request. postJson,
 * postJsonList and uploadFile attach a parser, switch to the main thread, and subscribe with small
 * callback objects that call onStart, onSuccess and onFinished. Errors go to onFailure after
 * TokenErrorHandler maps the throwable. Both builders switch domain when AppConfig.accepted is
 * set, and a null listener is tolerated throughout.
 */
package http.request;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.woodata.http.parser.BaseReListParser;
import com.lannelio.woodata.http.parser.BaseReParser;

import androidx.lifecycle.LifecycleOwner;

import app.chat.util.ChatHelper;
import app.http.token.TokenErrorHandler;
import app.media.JsonConverter;
import shared.app.base.util.AppLogger;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpEncryptedPostRequest;
import rxhttp.wrapper.param.RxHttpFormParam;

public class HttpClient {

    /**
     * Created lazily by MatchRequester with double-checked locking; volatile makes the assigned
     * instance visible to other threads.
     */
    public static volatile HttpClient instance;

    public HttpClient() {
        new Gson();
    }

    public static void notifyFailure(HttpResponeListener listener, String urlPath, Throwable throwable) {
        if (listener != null) {
            // Passes TokenErrorHandler's result for the throwable alongside the raw throwable;
            // with a null listener nothing happens.
            listener.onFailure(urlPath, TokenErrorHandler.handleError(throwable), throwable);
        }
    }

    public static void notifyUploadProgress(UpFileListener listener, Progress progress) {
        // The progress fields are read before the null check, so a null progress throws even when
        // no listener is set.
        int progressValue = progress.getProgress();
        long current = progress.getCurrentSize();
        long total = progress.getTotalSize();
        if (listener != null) {
            listener.onProgressUpdate(progressValue, current, total);
        }
    }

    public static void notifyUploadFailure(UpFileListener listener, String urlPath, Throwable throwable) {
        if (listener != null) {
            listener.onFailure(urlPath, TokenErrorHandler.handleError(throwable), throwable);
        }
    }

    public static void notifyProgressUpdate(UpFileListener listener, Progress progress) {
        int progressValue = progress.getProgress();
        long current = progress.getCurrentSize();
        long total = progress.getTotalSize();
        if (listener != null) {
            listener.onProgressUpdate(progressValue, current, total);
        }
    }

    /**
     * 构建请求对象
     *
     * @param urlPath 请求地址
     * @param params  请求参数
     * @return 请求对象
     */
    public final RxHttpEncryptedPostRequest buildPostJsonRequest(String urlPath, Object params) {
        RxHttpEncryptedPostRequest request = RxHttp.postEncryptJson(urlPath);
        // 开启时改用测试环境地址
        if (AppConfig.accepted) {
            // setDomainIfAbsent only takes effect when the path does not already carry its own
            // domain.
            request.setDomainIfAbsent("https://sandbox.example");
        }
        // Round-tripping through a JSON string lets any params object, POJO or Map, become a
        // JsonObject. Params that serialize to a non-object, such as a list or null (which becomes
        // "null"), make getAsJsonObject throw.
        String reqEntity = new Gson().toJson(params);

        AppLogger.log("rxhttp-initPostEncryptJsonParams=",""+reqEntity);

        // Adds the converted JSON fields to the request's parameters.
        request.getParam().addAll(JsonConverter.toParams(JsonParser.parseString(reqEntity).getAsJsonObject()));
        return request;
    }

    /**
     * 构建请求对象
     *
     * @param urlPath 请求地址
     * @param params  请求参数，可为 null
     * @return 请求对象
     */
    public final RxHttpFormParam buildRequest(String urlPath, Map<String, Object> params) {
        RxHttpFormParam request = RxHttp.postForm(urlPath);
        // 开启时改用测试环境地址
        if (AppConfig.accepted) {
            request.setDomainIfAbsent("https://sandbox.example");
        }
        // A null map sends a form with no parameters, which uploadFile relies on before it adds
        // its file.
        if(params!=null)
            request.getParam().addAll(params);
        return request;
    }


    /**
     * Post请求数据，并将json转换为对应的对象
     *
     * @param urlPath   请求地址
     * @param clazz     需要转换的对象类型
     * @param params    请求参数
     * @param listener  请求结果监听
     * @param <T>       请求后，具体的数据类型，通过泛型返回
     */
    public <T> Disposable postJson(String urlPath, Object params, Class<T> clazz, LifecycleOwner owner, HttpResponeListener listener) {

        // Parsing with BaseReParser happens before observeOn, so success and error reach the
        // listener on the main thread. onStart fires at subscribe time, and onFinished fires after
        // the stream ends or is disposed.
        Observable<T> observable = buildPostJsonRequest(urlPath, params)
                .asParser(new BaseReParser<T>(clazz))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ObjectStartCallback(listener, urlPath))
                .doFinally(new ObjectFinishCallback(listener));

        if (owner != null) {
            // With an owner, the stream is passed through ChatHelper.bindLifecycle for that owner;
            // with null it is subscribed as built.
            observable = observable.as(ChatHelper.bindLifecycle(owner));
        }

        // The error path uses TokenErrorHandler the same way notifyFailure does.
        return observable.subscribe(
                new SuccessCallback(listener, urlPath),
                (Consumer<Throwable>) throwable -> {
                    if (listener != null) {
                        listener.onFailure(urlPath, TokenErrorHandler.handleError(throwable), throwable);
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public <T> Disposable postJsonSimple(String urlPath, Object params, Class<T> clazz, HttpResponeListener listener) {
        // Same request with no lifecycle owner.
        return postJson(urlPath, params, clazz, null, listener);
    }

    /**
     * Post请求数据，并将json转换为相应的List对象
     *
     * @param urlPath   请求地址
     * @param clazz     需要转换的具体对象类型
     * @param params    请求参数
     * @param listener  请求结果监听
     * @param <T>       请求后，具体的数据类型
     */
    public <T> Disposable postJsonList(String urlPath, Object params, Class<T> clazz, LifecycleOwner owner, HttpResponeListener listener) {
        // Matches postJson except that BaseReListParser yields a List, which the List-prefixed
        // callbacks deliver.
        Observable<List<T>> observable = buildPostJsonRequest(urlPath, params)
                .asParser(new BaseReListParser<T>(clazz))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ListStartCallback(listener, urlPath))
                .doFinally(new ListFinishCallback(listener));

        if (owner != null) {
            observable = observable.as(ChatHelper.bindLifecycle(owner));
        }

        return observable.subscribe(
                new ListSuccessCallback(listener, urlPath),
                (Consumer<Throwable>) throwable -> {
                    if (listener != null) {
                        listener.onFailure(urlPath, TokenErrorHandler.handleError(throwable), throwable);
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public <T> Disposable postJsonListSimple(String urlPath, Object params, Class<T> clazz, HttpResponeListener listener) {
        return postJsonList(urlPath, params, clazz, null, listener);
    }

    public <T> Disposable uploadFile(String url, String key, File file, Class<T> clazz, final UpFileListener listener) {
        // Starts from an empty form, so the file is the only body part.
        RxHttpFormParam request = buildRequest(url,null);

        // 添加文件参数：key 值与文件
        request.addFile(key, file);
        FormParam engine=request.getParam();
        if (engine == null) {
            // throw null raises a NullPointerException, so a request without a parameter object
            // fails here.
            throw null;
        } else {
            // Switches to multipart encoding, which file parts need.
            engine.setMultiForm();
            Scheduler scheduler = AndroidSchedulers.mainThread();
            // Registers progress updates on the main thread; each one goes to
            // notifyProgressUpdate, which reads the progress before checking for a null listener.
            request.upload(scheduler, progress -> notifyProgressUpdate(listener, progress));

            // Unlike postJson, this chain has no start or finish callbacks: the listener hears
            // only progress, success and failure.
            return request
                    .asParser(new BaseReParser<T>(clazz))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new UpFileSuccessListener(listener, url),
                            throwable -> {
                                if (listener != null) {
                                    listener.onFailure(url, TokenErrorHandler.handleError(throwable), throwable);
                                }
                            },
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                    );
        }
    }

}
