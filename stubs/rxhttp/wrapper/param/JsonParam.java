// Stand-in for RxHttp's JsonParam: a request whose parameters go out as one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private Map<String, Object> mParam;

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    public JsonParam addAll(Map<String, ?> map) {
        if (mParam == null) {
            mParam = new LinkedHashMap<>();
        }
        mParam.putAll(map);
        return this;
    }

    public Map<String, Object> getParams() {
        return mParam;
    }

    @Override
    public RequestBody getRequestBody() {
        // Always a new default Gson, not RxHttp's configured converter; no parameters send {}.
        return RequestBody.create(new Gson().toJson(mParam == null ? new LinkedHashMap<>() : mParam), JSON);
    }
}
