// Stand-in for RxHttp's AbstractParser: holds the target type and converts a reply body with Gson.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    public AbstractParser() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public <R> R convert(Response response, Type type) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                // This stub throws a plain IOException here, whereas RxHttp throws its
                // HttpStatusCodeException for a failed status.
                throw new IOException("HTTP " + response.code() + " " + response.request().url());
            }
            return new Gson().fromJson(body.string(), type);
        }
    }
}
