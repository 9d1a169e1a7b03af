// Stand-in for RxHttp's RxHttpPlugins: the shared OkHttpClient and the hook that completes every Param.
package rxhttp;

import io.reactivex.functions.Function;

import okhttp3.OkHttpClient;

import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static OkHttpClient okClient;
    private static Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static void init(OkHttpClient okHttpClient) {
        okClient = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okClient == null) {
            okClient = new OkHttpClient();
        }
        return okClient;
    }

    public static void setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onParamAssembly) {
        RxHttpPlugins.onParamAssembly = onParamAssembly;
    }

    public static Param<?> onParamAssembly(Param<?> source) throws Exception {
        // Every Param gets the hook here, while RxHttp lets a single request skip it through
        // setAssemblyEnabled.
        return onParamAssembly == null ? source : onParamAssembly.apply(source);
    }
}
