/*
 * Uploads the chosen avatar file under the form part "icon", expecting a ModifyUserIcon reply.
 * When the upload succeeds, it logs the user into IM with the imId and token from the login
 * response the caller supplied.
 */
package com.bridatra.chat.ui.login;

import android.app.Application;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.http.callback.UpFileListener;

import j.q.a.sdk.NimSdkInitializer;
import http.request.MatchRequester;
import login.AvatarUploadLoginCallback;

import java.io.File;

public class SetAvatarViewModel extends BaseLoginViewModel<LoginRe> {

    public SetAvatarViewModel(Application application) {
        super(application);

    }

    public void uploadAvatar(File file, LoginRe loginInfoInfoRe) {
        MatchRequester.MatchRequesterHolder.instance.client.uploadFile(
                "/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=", "icon", file,
                ModifyUserIcon.class,
                new UploadListener(this, loginInfoInfoRe));
    }

    /**
     * Carries the view model and the login response into the upload callbacks. A failure is posted
     * as error code -1 with the exception's message and the request tag.
     */
    public static class UploadListener implements UpFileListener {
        public final SetAvatarViewModel viewModel;
        public final LoginRe loginRe;

        public UploadListener(SetAvatarViewModel viewModel, LoginRe loginRe) {
            this.viewModel = viewModel;
            this.loginRe = loginRe;
        }

        @Override
        public void onSuccess(String tag, Object data) {
            ModifyUserIcon mData = (ModifyUserIcon) data;
            NimSdkInitializer.login2(new LoginInfo(loginRe.user.imId,
                    loginRe.imAccessToken, null, 0), new AvatarUploadLoginCallback(this));
        }

        @Override
        public void onFailure(String tag, int errorNo, Throwable e) {
            viewModel.postError(-1, e.getMessage(), tag);
        }

        @Override
        public void onProgressUpdate(int strLength, long curBytes, long totalBytes) {
            // Every progress callback posts the same "uploadIcon" tag, whatever the byte counts
            // are.
            viewModel.postUrl("uploadIcon");
        }
    }
}
