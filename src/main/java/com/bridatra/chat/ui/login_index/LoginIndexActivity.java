/*
 * Runs the first login screen, with views that start Google or Facebook sign-in, open
 * LoginActivity or OneRegisterActivity, or show two HTML documents. onClick starts Google sign-in
 * with request code 100, and onActivityResult forwards each result to both the Facebook manager
 * and the Google helper. onResult takes the Google token, and the inner FacebookLoginListener
 * registered in onCreate takes the Facebook access token. Both post their token to the backend
 * with a listener holding the view model. onCreate also observes loginLiveData, and render sends
 * an incomplete profile to CompleteUserInfoActivity and any other login to the main screen.
 */
package com.bridatra.chat.ui.login_index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.google.firebase.auth.FirebaseAuth;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.login.CompleteUserInfoActivity;
import com.bridatra.chat.ui.login.LoginActivity;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.one_register.OneRegisterActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.FacebookReq;
import com.lannelio.woodata.entities.request.GoogleLoginReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.lannelio.wooui.views.ScrollingImageView;

import androidx.lifecycle.Observer;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import app.chat.util.ChatHelper;
import app.login.callback.GoogleLoginListener;
import app.login.callback.LoginSuccessObserver;
import app.ui.base.BaseObservedActivity;
import app.ui.binding.ProfileHeaderBinding;
import http.request.MatchRequester;
import login.FacebookLoginCallback;
import login.FacebookLoginManager;
import login.GoogleSignInHelper;
import login.SignInCallback;
import shared.app.base.util.ToastUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements SignInCallback so that the Google helper, which is given this activity in
 * onActivityResult, reports through onResult.
 */
public class LoginIndexActivity extends BaseObservedActivity<LoginIndexViewModel, ProfileHeaderBinding, Object>
        implements SignInCallback {

    /**
     * Kept in a field so that onDestroy can clear its weak reference and unregister it from the
     * Facebook manager.
     */
    public FacebookLoginListener callback;
    public FirebaseAuth firebaseAuth;
    public Observer<LoginRe> loginObserver;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginIndexActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onResult(String token) {
        // A null token is a failed sign-in and shows a toast, while an empty token only hides the
        // spinner. For any other token, a current Firebase user is first signed out through the
        // helper. The token is then posted as idToken, and GoogleLoginListener is given the view
        // model.
        loadingHide();
        if (token == null) {
            ToastUtil.showText(getString(R.string.login_failed), Toast.LENGTH_SHORT);
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            if (firebaseAuth.getCurrentUser() != null) {
                GoogleSignInHelper.getInstance().signOut2();
            }
            GoogleLoginReq req = new GoogleLoginReq();
            req.idToken = token;
            MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
            requester.client.postJsonSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/ai_CqJvYF0ruiBS5sxRqHDfvfSzO5al02-1VNF5Bal0=", req,
                    LoginRe.class, new GoogleLoginListener(vm));
        }
    }

    @Override
    public void render(Object data) {
        LoginRe loginRe = (LoginRe) data;
        // A profile without age and gender is completed first; any other login leads straight to
        // the main screen.
        if (!loginRe.dataComplete) {
            // The spinner is hidden only on this branch. The whole response goes on as JSON, and
            // this screen stays open, unlike goToMain, which finishes it.
            loadingHide();
            CompleteUserInfoActivity.start(this, new Gson().toJson(loginRe));
            return;
        }
        goToMain();
    }

    @Override
    public void showError(ErrorData errorData) {
        // Every error shows the same login_failed toast, whatever errorData holds.
        loadingHide();
        ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void handleUrl(UrlData urlData) {
        loadingShow();
    }

    public void goToMain() {
        // Hides the soft keyboard and the spinner and opens the main screen. It then posts
        // FinishLoginEvent so that other subscribed login screens, such as SetAvatarActivity,
        // close too, and finishes this one.
        ChatHelper.hideKeyboard(getWindow().getDecorView());
        loadingHide();
        MainActivity.start(this);
        EventBus.getDefault().post(new FinishLoginEvent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes first to the Facebook manager, then to the base class, then to the
        // Google helper together with 100, the request code onClick passes to startSignIn.
        FacebookLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        GoogleSignInHelper.getInstance()
                .handleSignInResult(requestCode, data, 100, firebaseAuth, this, this);
    }

    public void onClick(View view) {
        // The spinner shown for Google sign-in is hidden again in onResult. The Facebook branch
        // disables vb.content, and each of the three FacebookLoginListener callbacks enables it
        // again.
        switch (view.getId()) {
            case R.id.gmailView:
                // gmail login
                GoogleSignInHelper.getInstance().startSignIn(this, "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com", 100);
                loadingShow();
                break;
            case R.id.phoneView:
                LoginActivity.start(this);
                break;
            case R.id.emailView:
                OneRegisterActivity.start(this);
                break;
            case R.id.fbView:
                vb.content.setEnabled(false);
                FacebookLoginManager.getInstance().logIn(this);
                break;
            case R.id.registerView:
                // Both links open in HtmlActivity with a fixed document address.
                String userAgreeUrl = "https://cdn-file.example/docs/User_Agreement.html";
                HtmlActivity.start(this, userAgreeUrl);
                break;
            case R.id.privacyView:
                String privacyUrl = "https://cdn-file.example/docs/Privacy_Policy.html";
                HtmlActivity.start(this, privacyUrl);
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setViewInTransparentStatus(false);

        // bind the layout, reporting the first view that is missing
        View view = getLayoutInflater().inflate(2131558439, null, false);
        // id is set to each resource just before its lookup, so when a findViewById returns null
        // the final throw names that view's resource.
        int id = 2131362196;
        ImageView backgroundImage = (ImageView) view.findViewById(2131362196);
        if (backgroundImage != null) {
            id = 2131362227;
            ImageView logoImage = (ImageView) view.findViewById(2131362227);
            if (logoImage != null) {
                id = 2131362236;
                ImageView titleImage = (ImageView) view.findViewById(2131362236);
                if (titleImage != null) {
                    id = 2131362348;
                    LinearLayout phoneLayout = (LinearLayout) view.findViewById(2131362348);
                    if (phoneLayout != null) {
                        id = 2131362353;
                        LinearLayout loginLayout = (LinearLayout) view.findViewById(2131362353);
                        if (loginLayout != null) {
                            id = 2131362364;
                            LinearLayout facebookLayout = (LinearLayout) view.findViewById(2131362364);
                            if (facebookLayout != null) {
                                id = 2131362369;
                                LinearLayout googleLayout = (LinearLayout) view.findViewById(2131362369);
                                if (googleLayout != null) {
                                    id = 2131362377;
                                    LinearLayout bottomLayout = (LinearLayout) view.findViewById(2131362377);
                                    if (bottomLayout != null) {
                                        id = 2131362705;
                                        ScrollingImageView scrollingImage = (ScrollingImageView) view.findViewById(2131362705);
                                        if (scrollingImage != null) {
                                            id = 2131362836;
                                            TextView appNameText = (TextView) view.findViewById(2131362836);
                                            if (appNameText != null) {
                                                id = 2131362881;
                                                TextView descText = (TextView) view.findViewById(2131362881);
                                                if (descText != null) {
                                                    id = 2131362894;
                                                    TextView facebookText = (TextView) view.findViewById(2131362894);
                                                    if (facebookText != null) {
                                                        id = 2131362900;
                                                        TextView googleText = (TextView) view.findViewById(2131362900);
                                                        if (googleText != null) {
                                                            id = 2131362936;
                                                            TextView registerText = (TextView) view.findViewById(2131362936);
                                                            if (registerText != null) {
                                                                id = 2131362947;
                                                                TextView privacyText = (TextView) view.findViewById(2131362947);
                                                                if (privacyText != null) {
                                                                    id = 2131363004;
                                                                    TextView agreementText = (TextView) view.findViewById(2131363004);
                                                                    if (agreementText != null) {
                                                                        vb = new ProfileHeaderBinding((RelativeLayout) view,
                                                                                backgroundImage, logoImage, titleImage,
                                                                                phoneLayout, loginLayout, facebookLayout,
                                                                                googleLayout, bottomLayout, scrollingImage,
                                                                                appNameText, descText, facebookText,
                                                                                googleText, registerText, privacyText,
                                                                                agreementText);
                                                                        setContentView(vb.root);

                                                                        loginObserver = new LoginSuccessObserver(this);
                                                                        // Observing with the activity as lifecycle owner
                                                                        // ties delivery to this screen's lifecycle.
                                                                        vm.loginLiveData.observe(this, loginObserver);

                                                                        firebaseAuth = FirebaseAuth.getInstance();

                                                                        callback = new FacebookLoginListener(this);
                                                                        // Registered only after the binding succeeds;
                                                                        // onDestroy undoes it.
                                                                        FacebookLoginManager.getInstance().registerCallback(callback);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing the weak reference and then nulling it makes any later onSuccess skip the
        // backend request, because that method checks both.
        callback.activityRef.clear();
        callback.activityRef = null;
        FacebookLoginManager.getInstance().unregisterCallback();
        super.onDestroy();
    }

    @Override
    public void onGetVip() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent uptFollowEvent) {
        // Closes this screen when any FinishLoginEvent arrives, including the one posted by
        // SetAvatarActivity.goToMainAndFinish.
        finish();
    }

    /**
     * The banner scrolls only while the screen is visible. The animating check keeps it from being
     * restarted when already running.
     */
    @Override
    public void onStart() {
        super.onStart();
        ScrollingImageView scrollingView = vb.banner;
        if (!scrollingView.animating) {
            scrollingView.animating = true;
            scrollingView.postInvalidateOnAnimation();
        }
    }

    @Override
    public void onStop() {
        // Stops the banner once the screen is hidden, and only if it is running.
        super.onStop();
        ScrollingImageView scrollingView = vb.banner;
        if (scrollingView.animating) {
            scrollingView.animating = false;
            scrollingView.invalidate();
        }
    }

    /**
     * As an inner class it uses the outer vb and vm directly, while the activity itself is held
     * only weakly through activityRef.
     */
    public class FacebookLoginListener implements FacebookLoginCallback {
        public WeakReference<LoginIndexActivity> activityRef;

        public FacebookLoginListener(LoginIndexActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            // The content view is enabled again before any check, which undoes the disable from
            // onClick on every path.
            vb.content.setEnabled(true);
            if (loginResult == null) {
                ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
                return;
            }

            final AccessToken accessToken = loginResult.getAccessToken();
            // A result without an access token is treated like a null result.
            if (accessToken == null) {
                ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
                return;
            }

            // The token is read before the local Facebook logout, so the request below still
            // carries it. An empty token skips the logout but is still sent if the activity is
            // alive.
            final String token = accessToken.getToken();
            if (!TextUtils.isEmpty(token)) {
                FacebookLoginManager.getInstance().logOut();
            }

            // Skips the request once onDestroy has cleared or dropped the reference.
            if (activityRef != null && activityRef.get() != null) {
                FacebookReq req = new FacebookReq();
                req.accessToken = token;
                // Both the token and the Facebook user id come from the same access token.
                req.facebookId = accessToken.getUserId();
                MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
                requester.client.postJsonSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/hV91oTsEFYVyYj2rhLO5JAg1ymKHIhDd5lEPWyGKSVk=", req,
                        LoginRe.class, new app.login.callback.FacebookLoginListener(vm));
            }
        }

        @Override
        public void onCancel() {
            ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
            vb.content.setEnabled(true);
        }

        @Override
        public void onError(FacebookException e) {
            vb.content.setEnabled(true);
            ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
            // Only authorization errors log out, and only while a current access token is set.
            if (e instanceof FacebookAuthorizationException) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    FacebookLoginManager.getInstance().logOut();
                }
            }
        }
    }
}
