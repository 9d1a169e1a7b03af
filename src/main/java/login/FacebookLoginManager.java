package login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;

import h.a0.t_2;

import j.h.a0.u_2;
import j.h.b0.r_2;
import j.h.b0.s_2;
import j.h.e;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs Facebook login through the SDK's callback manager. The single shared instance keeps that
 * manager between registerCallback, onActivityResult and unregisterCallback.
 */
public class FacebookLoginManager {
    public static FacebookLoginManager instance = new FacebookLoginManager();
    public e callbackManager;
    public static synchronized FacebookLoginManager getInstance(){
        return instance;
    }

    public void logOut(){
        s_2.a().d();
    }

    public void registerCallback(FacebookLoginCallback callback){
        // Each call makes a fresh manager, so callbackManager is never null after this line.
        callbackManager = new CallbackManagerImpl();
        if(callbackManager!=null){
            s_2 loginManager = s_2.a();
            LoginCallbackAdapter adapter = new LoginCallbackAdapter(callback);
            if (!(callbackManager instanceof CallbackManagerImpl)) {
                throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
            }
            CallbackManagerImpl impl = (CallbackManagerImpl) callbackManager;
            // The login callback is keyed by the Login request code. unregisterCallback removes
            // that same key, and onActivityResult looks up whatever code it receives.
            int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
            j.h.b0.p_2 loginCallback = new j.h.b0.p_2(loginManager, adapter);
            u_2.c(loginCallback, "callback");
            impl.a.put(requestCode, loginCallback);
        }
    }

    public void logIn(Context context){
        // Tries the native Facebook app first and falls back to the web dialog.
        s_2.a().a_4 = LoginBehavior.NATIVE_WITH_FALLBACK;
        s_2 loginManager = s_2.a();
        Activity activity = (Activity) context;
        // Only read permissions may be asked for here. A publish or manage permission in this list
        // makes the loop below throw before anything starts.
        Collection<String> permissions = Arrays.asList("public_profile","user_gender");
        boolean started = false;
        if (permissions != null) {
            for (String permission : permissions) {
                if (s_2.b(permission)) {
                    String message = String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                            permission);
                    throw new FacebookException(message);
                }
            }
        }
        LoginBehavior loginBehavior = loginManager.a_4;
        // Building a set drops duplicate permissions. Wrapping it as unmodifiable stops the
        // request's permissions from changing later.
        Set<String> permissionSet = Collections.unmodifiableSet(permissions != null ? new HashSet<String>(permissions) : new HashSet<String>());
        DefaultAudience defaultAudience = loginManager.b_3;
        String authType = loginManager.d;
        String applicationId = j.h.g_2.b();
        // A fresh random id for every login attempt.
        String authId = UUID.randomUUID().toString();
        j.h.b0.m_2.d request = new j.h.b0.m_2.d(loginBehavior, permissionSet, defaultAudience, authType, applicationId, authId);
        request.f = j.h.a.d();
        u_2.c(activity, "activity");
        j.h.b0.o_2 logger = t_2.a(activity);
        if (logger != null) {
            Bundle loggingBundle = j.h.b0.o_2.b(request.e);
            try {
                JSONObject extras = new JSONObject();
                extras.put("login_behavior", request.a.toString());
                extras.put("request_code", j.h.b0.m_2.i());
                extras.put("permissions", TextUtils.join(",", request.b));
                extras.put("default_audience", request.c.toString());
                extras.put("isReauthorize", request.f);
                if (logger.c != null) {
                    extras.put("facebookVersion", logger.c);
                }
                loggingBundle.putString("6_extras", extras.toString());
            } catch (JSONException ignored) {
                // the start event is still logged without extras
            }
            logger.a.j("fb_mobile_login_start", null, loggingBundle);
        }
        // The static registration under the Login code is what onActivityResult falls back to when
        // the instance map has no entry for the code.
        CallbackManagerImpl.a(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), new r_2(loginManager));
        Intent intent = new Intent();
        u_2.e();
        intent.setClass(j.h.g_2.k, FacebookActivity.class);
        intent.setAction(request.a.toString());
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", request);
        intent.putExtra("com.facebook.LoginFragment:Request", bundle);
        u_2.e();
        // The activity is launched only if the intent resolves. If it does not resolve, or
        // starting throws ActivityNotFoundException, started stays false.
        if (j.h.g_2.k.getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                activity.startActivityForResult(intent, j.h.b0.m_2.i());
                started = true;
            } catch (ActivityNotFoundException ignored) {}
        }
        // The failure is passed on with the request before throwing, so callers of logIn must
        // expect a FacebookException.
        if (!started) {
            FacebookException exception = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            loginManager.c(activity, j.h.b0.m_2.e.b.ERROR, null, exception, false, request);
            throw exception;
        }
    }

    /**
     * The host activity must forward its results here. The instance callback for the code wins and
     * the static one is the fallback. Nothing happens before registerCallback, or when neither
     * matches.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(callbackManager!=null){
            CallbackManagerImpl.a callback = ((CallbackManagerImpl) callbackManager).a.get(requestCode);
            if (callback != null) {
                callback.a(resultCode, data);
            } else {
                Integer code = requestCode;
                CallbackManagerImpl.a staticCallback;
                synchronized (CallbackManagerImpl.class) {
                    staticCallback = CallbackManagerImpl.b.get(code);
                }
                if (staticCallback != null) {
                    staticCallback.a(resultCode, data);
                }
            }
        }
    }

    /**
     * Only the Login entry is removed and the manager is kept, so a later result with that code
     * goes to the static lookup.
     */
    public void unregisterCallback(){
        if(callbackManager!=null){
            s_2.a();
            if (!(callbackManager instanceof CallbackManagerImpl)) {
                throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
            }
            CallbackManagerImpl impl = (CallbackManagerImpl) callbackManager;
            int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
            impl.a.remove(Integer.valueOf(requestCode));
        }
    }

    /**
     * Holds the app's FacebookLoginCallback. This class only stores it.
     */
    public static class LoginCallbackAdapter implements j.h.f_2<j.h.b0.u_2>{

        public FacebookLoginCallback callback;

        public LoginCallbackAdapter(FacebookLoginCallback callback) {
            this.callback = callback;
        }
    }
}
