package http.request;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.woodata.http.parser.BaseReListParser;

import app.chat.util.ChatHelper;
import app.media.JsonConverter;
import app.util.AppLogger;
import http.request.error.ErrorParser;

import java.io.File;
import java.util.Map;

import u.f0.f.q_2;

public class HttpClient {

    /**
     * Shared client, created lazily under the class lock by MatchRequester. Volatile so other
     * threads see the assigned object.
     */
    public static volatile HttpClient instance;

    public HttpClient() {
        new Gson();
    }

    /**
     * A null listener skips the callback. The raw throwable is passed along with the parsed error.
     */
    public static void notifyFailure(HttpResponeListener listener, String urlPath, Throwable throwable) {
        if (listener != null) {
            listener.onFailure(urlPath, ErrorParser.parse(throwable), throwable);
        }
    }

    public static void notifyUploadProgress(UpFileListener listener, u.f0.d.c progress) {
        int progressValue = progress.a_4;
        long current = progress.b;
        long total = progress.c;
        if (listener != null) {
            listener.onProgressUpdate(progressValue, current, total);
        }
    }

    public static void notifyUploadFailure(UpFileListener listener, String urlPath, Throwable throwable) {
        if (listener != null) {
            listener.onFailure(urlPath, ErrorParser.parse(throwable), throwable);
        }
    }

    /**
     * Same body as notifyUploadProgress. uploadFile uses this one.
     */
    public static void notifyProgressUpdate(UpFileListener listener, u.f0.d.c progress) {
        int progressValue = progress.a_4;
        long current = progress.b;
        long total = progress.c;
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
    public final u.f0.f.t_2 buildPostJsonRequest(String urlPath, Object params) {
        u.f0.f.u_2 request = q_2.g(urlPath);
        // 开启时改用测试环境地址
        if (AppConfig.accepted) {
            String newUrl = q_2.b(request.a_4.c(), "https://sandbox.example");
            request.a_4.d(newUrl);
        }
        // Serialised with Gson and then re-parsed. getAsJsonObject throws if params is null or
        // serialises to a list, string or number rather than an object.
        String reqEntity = new Gson().toJson(params);

        // Logs the full request body for every call.
        AppLogger.log("rxhttp-initPostEncryptJsonParams=",""+reqEntity);

        request.a_4.l(JsonConverter.toParams(JsonParser.parseString(reqEntity).getAsJsonObject()));
        return request;
    }

    /**
     * 构建请求对象
     *
     * @param urlPath 请求地址
     * @param params  请求参数，可为 null
     * @return 请求对象
     */
    public final u.f0.f.s_2 buildRequest(String urlPath, Map<String, Object> params) {
        u.f0.f.s_2 request = q_2.h(urlPath);
        // 开启时改用测试环境地址
        if (AppConfig.accepted) {
            String newUrl = q_2.b(request.a_4.c(), "https://sandbox.example");
            request.a_4.d(newUrl);
        }
        // With null params, no body parameters are added.
        if(params!=null)
            ((u.f0.f.e) request.a_4).l(params);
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
    public <T> l.b.l.b postJson(String urlPath, Object params, Class<T> clazz, h.s.i_2 owner, HttpResponeListener listener) {

        // Start and finish callbacks are attached before the lifecycle binding and the
        // subscription.
        l.b.e observable = buildPostJsonRequest(urlPath, params)
                .c(clazz)
                .g(l.b.k.a.a.a())
                .d(new ObjectStartCallback(listener, urlPath))
                .c(new ObjectFinishCallback(listener));

        // The owner is optional; postJsonSimple passes null.
        if (owner != null) {
            observable.b(ChatHelper.bindToDestroy(owner));
        }

        // The error path uses ErrorParser the same way notifyFailure does.
        return observable.i(
                new SuccessCallback(listener, urlPath),
                (l.b.n.e<Throwable>) throwable -> {
                    if (listener != null) {
                        listener.onFailure(urlPath, ErrorParser.parse(throwable), throwable);
                    }
                }, l.b.o.b.a.c, l.b.o.b.a.d);
    }

    public <T> l.b.l.b postJsonSimple(String urlPath, Object params, Class<T> clazz, HttpResponeListener listener) {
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
    public <T> l.b.l.b postJsonList(String urlPath, Object params, Class<T> clazz, h.s.i_2 owner, HttpResponeListener listener) {
        l.b.e observable = buildPostJsonRequest(urlPath, params)
                .a(new BaseReListParser<>(clazz))
                .g(l.b.k.a.a.a())
                .d(new ListStartCallback(listener, urlPath))
                .c(new ListFinishCallback(listener));

        if (owner != null) {
            observable.b(ChatHelper.bindToDestroy(owner));
        }

        return observable.i(
                new ListSuccessCallback(listener, urlPath),
                (l.b.n.e<Throwable>) throwable -> {
                    if (listener != null) {
                        listener.onFailure(urlPath, ErrorParser.parse(throwable), throwable);
                    }
                }, l.b.o.b.a.c, l.b.o.b.a.d);
    }

    public <T> l.b.l.b postJsonListSimple(String urlPath, Object params, Class<T> clazz, HttpResponeListener listener) {
        return postJsonList(urlPath, params, clazz, null, listener);
    }

    public <T> l.b.l.b uploadFile(String url, String key, File file, Class<T> clazz, final UpFileListener listener) {
        // No params, so the file added below is the only body part set here.
        u.f0.f.s_2 request = buildRequest(url,null);

        // 添加文件参数：key 值与文件
        request.i(key, file);
        u.f0.f.e engine=(u.f0.f.e)request.a_4;
        if (engine == null) {
            throw null;
        } else {
            engine.i = q.c0.h;
            l.b.i_2 scheduler = l.b.k.a.a.a();
            // Progress goes to notifyProgressUpdate, which skips the call when listener is null.
            request.k = progress -> notifyProgressUpdate(listener, progress);
            request.j_4 = scheduler;

            // Unlike postJson, no start or finish callbacks and no lifecycle binding are attached.
            return request
                    .c(clazz)
                    .i(
                            new UpFileSuccessListener(listener, url),
                            throwable -> {
                                // A null listener drops the failure without any report.
                                if (listener != null) {
                                    listener.onFailure(url, ErrorParser.parse(throwable), throwable);
                                }
                            },
                            l.b.o.b.a.c,
                            l.b.o.b.a.d
                    );
        }
    }

}
