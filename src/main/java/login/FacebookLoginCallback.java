/*
 * Receives a Facebook login outcome forwarded by FacebookLoginManager.LoginCallbackAdapter.
 */
package login;

import com.facebook.FacebookException;

import com.facebook.login.LoginResult;

public interface FacebookLoginCallback {

    void onSuccess(LoginResult resultInfo);

    void onCancel();

    void onError(FacebookException error);
}
