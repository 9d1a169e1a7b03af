/*
 * Lets a newly logged-in user pick a profile picture and finish login. start passes the login
 * response as a JSON string, and onCreate binds the layout and parses that string into loginRe.
 * The click listeners are attached only when the response carries an account. Tapping the avatar
 * opens the gallery, and submitting hands the first chosen file and loginRe to the view model for
 * upload; the title bar's right text calls the IM login instead. render moves on to the main
 * screen and posts FinishLoginEvent, which this screen also listens for between onCreate and
 * onDestroy.
 */
package com.bridatra.chat.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;

import app.media.PictureSelectHelper;
import j.q.a.sdk.NimSdkInitializer;
import app.session2.SessionManager;
import app.ui.base.BaseObservedActivity;
import app.ui.binding.ProfileHeaderBinding2;
import app.ui.binding3.TitleBarBinding;
import login.AvatarLoginCallback;
import login.AvatarSelectCallback;
import shared.app.base.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetAvatarActivity extends BaseObservedActivity<SetAvatarViewModel, ProfileHeaderBinding2, Object> {

    /**
     * Login response parsed from the intent in onCreate; submitAvatar and onRightTextClick stop
     * with an error toast while it is null.
     */
    public LoginRe loginRe;
    /**
     * submitAvatar reads only the first element of this list.
     */
    public List<File> avatarFiles;

    /**
     * A null or empty string shows the login error toast and opens nothing. The string travels
     * inside a nested Bundle under the keys "Bundle" and "logininfoStr", the same keys onCreate
     * reads back, so both sides must change together.
     */
    public static void start(Context context, String loginInfoStr) {
        if (TextUtils.isEmpty(loginInfoStr)) {
            String loginError = context.getString(R.string.login_error);
            Toast toast = Toast.makeText(context, loginError, Toast.LENGTH_SHORT);
            toast.setText(loginError);
            toast.show();
            return;
        }
        Intent intent = new Intent(context, SetAvatarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("logininfoStr", loginInfoStr);
        intent.putExtra("Bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void render(Object data) {
        LoginRe loginRe = (LoginRe) data;
        goToMainAndFinish();
    }

    @Override
    public void showError(ErrorData errorData) {
        loadingHide();
        String getData_err = getResources().getString(R.string.login_error);
        int code = Toast.LENGTH_SHORT;
        ToastUtil.showText(getData_err, code);
    }

    @Override
    public void handleUrl(UrlData urlData) {
        loadingShow();
    }

    /**
     * 选择头像
     */
    public void selectAvatar(View view) {
        PictureSelectHelper.getInstance().openGallery2(activity, new AvatarSelectCallback(this));
    }

    /**
     * 提交头像
     */
    public void submitAvatar(View view) {
        // The checks run in order: a missing login response first, then a missing file, each with
        // its own toast and no request. When both are present the spinner goes up before the
        // upload starts, and showError and goToMainAndFinish both hide it again.
        if (loginRe == null) {
            String loginError = getString(R.string.login_error);
            Toast toast = Toast.makeText(this, loginError, Toast.LENGTH_SHORT);
            toast.setText(loginError);
            toast.show();
            return;
        }

        // A null list or a null first entry means no avatar was picked, so the user is asked to
        // choose one.
        if (avatarFiles == null || avatarFiles.get(0) == null) {
            String setAvatarHint = getResources().getString(R.string.set_avatar_hint);
            Toast toast = Toast.makeText(SetAvatarActivity.this, setAvatarHint, Toast.LENGTH_SHORT);
            toast.setText(setAvatarHint);
            toast.show();
            return;
        }

        loadingShow();
        vm.uploadAvatar(avatarFiles.get(0), loginRe);
    }

    /**
     * Starts the main screen before finishing and posts FinishLoginEvent, so every subscribed
     * login screen, this one included, closes as well.
     */
    public void goToMainAndFinish() {
        loadingHide();
        MainActivity.start(this);

        EventBus.getDefault().post(new FinishLoginEvent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the layout and account checks, which can end onCreate early;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // bind the layout, reporting the first view that is missing
        View view = getLayoutInflater().inflate(2131558450, null, false);
        // id is set to each resource just before its lookup, so when a findViewById returns null
        // the final throw reports that view's resource name.
        int id = 2131362204;
        ImageView avatarImage = (ImageView) view.findViewById(2131362204);
        if (avatarImage != null) {
            id = R.id.title;
            View titleView = view.findViewById(R.id.title);
            if (titleView != null) {
                TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
                id = 2131362837;
                TextView accountText = (TextView) view.findViewById(2131362837);
                if (accountText != null) {
                    id = 2131362968;
                    TextView hintText = (TextView) view.findViewById(2131362968);
                    if (hintText != null) {
                        id = 2131363000;
                        TextView nameText = (TextView) view.findViewById(2131363000);
                        if (nameText != null) {
                            id = 2131363003;
                            TextView tipText = (TextView) view.findViewById(2131363003);
                            if (tipText != null) {
                                vb = new ProfileHeaderBinding2((RelativeLayout) view, avatarImage, titleBar,
                                        accountText, hintText, nameText, tipText);
                                setContentView(vb.rootLayout);

                                String loginInfoStr = getIntent().getBundleExtra("Bundle").getString("logininfoStr");

                                // Parsed before the title bar setup and the account check, which
                                // read loginRe.user.
                                loginRe = new Gson().fromJson(loginInfoStr, LoginRe.class);

                                setNavTitle(getString(R.string.personal_data));
                                setNavRightText(getResources().getString(R.string.complete));
                                setNavRightColor(getResources().getColor(R.color.picture_color_9b));

                                String account = loginRe.user.account;
                                // An empty account logs the session out and returns before the
                                // click listeners are attached, so the avatar and submit views do
                                // nothing.
                                if (TextUtils.isEmpty(account)) {
                                    SessionManager.logout2(this, false);
                                    return;
                                }

                                // render ui display

                                vb.detailText.setText(getResources().getText(R.string.login_success) + account);
                                vb.avatarView.setOnClickListener(this::selectAvatar);
                                vb.nameText.setOnClickListener(this::submitAvatar);
                                return;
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
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent uptFollowEvent) {
        finish();
    }

    @Override
    public void onRightTextClick(View view) {
        if (loginRe == null) {
            String loginError = getString(R.string.login_error);
            Toast toast = Toast.makeText(this, loginError, Toast.LENGTH_SHORT);
            toast.setText(loginError);
            toast.show();
            return;
        }
        // The right text does not upload the avatar. It passes the user's imId and imAccessToken
        // from loginRe to the IM login through NimSdkInitializer.login2, and AvatarLoginCallback
        // gets the view model and loginRe.
        loadingShow();
        NimSdkInitializer.login2(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0),
                new AvatarLoginCallback(vm, loginRe));
    }
}
