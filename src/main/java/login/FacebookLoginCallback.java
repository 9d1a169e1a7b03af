package login;

import com.facebook.FacebookException;

import j.h.b0.u_2;

/**
 * Receives the result of a Facebook login as success, cancel or error.
 */
public interface FacebookLoginCallback {

    void onSuccess(u_2 resultInfo);

    void onCancel();

    void onError(FacebookException error);
}
