// Stand-in for RxHttp's FormParam: form fields and files, sent url-encoded or as multipart.
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FormParam extends Param<FormParam> {
    /**
     * These are keyed maps, so adding a key again replaces its value or file; RxHttp's FormParam
     * keeps lists, so repeated keys are all sent.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private MediaType multiType;

    public FormParam(String url, Method method) {
        super(url, method);
    }

    public FormParam addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public FormParam addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public FormParam setMultiForm() {
        multiType = MultipartBody.FORM;
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        if (multiType == null && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(multiType == null ? MultipartBody.FORM : multiType);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file, mediaType));
        }
        return multipart.build();
    }
}
