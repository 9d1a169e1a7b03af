package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collection;

/**
 * Runs Facebook login through the SDK's callback manager. The single shared instance keeps that
 * manager between registerCallback, onActivityResult and unregisterCallback.
 */
public class FacebookLoginManager {
    public static FacebookLoginManager instance = new FacebookLoginManager();
    public CallbackManager callbackManager;
    public static synchronized FacebookLoginManager getInstance(){
        return instance;
    }

    public void logOut(){
        LoginManager.getInstance().logOut();
    }

    public void registerCallback(FacebookLoginCallback callback){
        // Each call makes a fresh manager, so callbackManager is never null after this line.
        callbackManager = CallbackManager.Factory.create();
        if(callbackManager!=null){
            LoginManager loginManager = LoginManager.getInstance();
            LoginCallbackAdapter adapter = new LoginCallbackAdapter(callback);
            // The login callback is keyed by the Login request code. unregisterCallback removes
            // that same key, and onActivityResult looks up whatever code it receives.
            loginManager.registerCallback(callbackManager, adapter);
        }
    }

    public void logIn(Context context){
        // Tries the native Facebook app first and falls back to the web dialog.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager loginManager = LoginManager.getInstance();
        Activity activity = (Activity) context;
        // Only read permissions may be asked for here. A publish or manage permission in this list
        // makes the call below throw before anything starts.
        Collection<String> permissions = Arrays.asList("public_profile","user_gender");
        // When FacebookActivity cannot be started, the failure goes to the registered callback and
        // a FacebookException is thrown, so callers of logIn must expect it.
        loginManager.logInWithReadPermissions(activity, permissions);
    }

    /**
     * The host activity must forward its results here. The callback registered for the code wins
     * and the SDK's static one is the fallback. Nothing happens before registerCallback, or when
     * neither matches.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(callbackManager!=null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the Login entry is removed and the manager is kept, so a later result with that code
     * goes to the static lookup.
     */
    public void unregisterCallback(){
        if(callbackManager!=null){
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
    }

    /**
     * Passes the SDK's login result (success, cancel or error) on to the app's FacebookLoginCallback.
     */
    public static class LoginCallbackAdapter implements FacebookCallback<LoginResult>{

        public FacebookLoginCallback callback;

        public LoginCallbackAdapter(FacebookLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            callback.onSuccess(loginResult);
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onError(FacebookException error) {
            callback.onError(error);
        }
    }
}
