// Stand-in for RxHttp's Param: url, method and headers of one request; subclasses give the body.
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param<P extends Param<P>> {
    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();

    public Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getSimpleUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public P setUrl(String url) {
        this.url = url;
        return (P) this;
    }

    public Method getMethod() {
        return method;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    public abstract RequestBody getRequestBody();

    public Request buildRequest() {
        // Only URL, headers, method and body; RxHttp's Param also applies its tag and cache
        // settings.
        return new Request.Builder().url(url).headers(headers.build())
                .method(method.name(), getRequestBody()).build();
    }
}
