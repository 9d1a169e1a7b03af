// Stand-in for the RxHttpEncryptedPostRequest class RxHttp generates for the app's EncryptedPostRequest param.
package rxhttp.wrapper.param;

import app.http.encrypt.EncryptedPostRequest;

public class RxHttpEncryptedPostRequest extends RxHttp<EncryptedPostRequest, RxHttpEncryptedPostRequest> {
    public RxHttpEncryptedPostRequest(EncryptedPostRequest param) {
        super(param);
    }
}
