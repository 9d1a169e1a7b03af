/*
 * Reports an image upload to the user-information view model. Each progress update posts
 * "uploadImage", a failure posts code -1 with the message, and a success posts the raw data to
 * uploadImageResult.
 */
package app.setting;

import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.UpFileListener;

public class UserInfoImageUploadListener implements UpFileListener<Object> {
    public final UserInformationViewModel model;

    public UserInfoImageUploadListener(UserInformationViewModel model) {
        this.model = model;
    }

    @Override
    public void onProgressUpdate(int percent, long totalSize, long currentSize) {
        model.postUrl("uploadImage");
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        // The transport's code is replaced by -1. e must be non-null because its message is read.
        model.postError(-1, e.getMessage(), url);
    }

    @Override
    public void onSuccess(String url, Object data) {
        // The data is posted without a cast, so any result type reaches observers.
        model.uploadImageResult.postValue(data);
    }
}
