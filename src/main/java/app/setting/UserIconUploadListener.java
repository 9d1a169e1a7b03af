/*
 * Tracks an avatar upload for the user-information view model. Progress posts the marker
 * "uploadIcon", a failure posts code -1 with the message, and a success posts the ModifyUserIcon
 * to iconResult.
 */
package app.setting;

import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.http.callback.UpFileListener;

public class UserIconUploadListener implements UpFileListener {
    public final UserInformationViewModel model;

    public UserIconUploadListener(UserInformationViewModel model) {
        this.model = model;
    }

    @Override
    public void onProgressUpdate(int percent, long totalSize, long currentSize) {
        // The marker is posted on every progress update, not once per upload.
        model.postUrl("uploadIcon");
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        model.postError(-1, e.getMessage(), url);
    }

    @Override
    public void onSuccess(String url, Object data) {
        // The cast throws if the upload result is not a ModifyUserIcon.
        ModifyUserIcon icon = (ModifyUserIcon) data;
        model.iconResult.postValue(icon);
    }
}
