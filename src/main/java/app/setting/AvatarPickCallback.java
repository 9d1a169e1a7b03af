/*
 * Takes the media chosen in the picture selector for the profile editor, turns it into files and
 * uploads only the first one through the shared MatchRequester client. The type given at
 * construction picks the upload: 2 sends a profile image whose reply goes to
 * UserInfoImageUploadListener, and 1 sends the avatar icon, parsed as ModifyUserIcon and handled
 * by UserIconUploadListener.
 */
package app.setting;

import com.luck.picture.lib.entity.LocalMedia;
import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.ModifyUserIcon;

import http.request.MatchRequester;
import app.media.PictureSelectHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AvatarPickCallback implements PictureSelectHelper.ResultListener  {
    public final EditInfoActivity activity;
    /**
     * Upload mode: 1 for the avatar icon, 2 for a profile image; no other value starts an upload.
     */
    public final int type;

    public AvatarPickCallback(EditInfoActivity editInfoActivity, int type1) {
        activity = editInfoActivity;
        type = type1;
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        // Conversion uses the activity's content resolver, and the cast expects toFiles to return
        // an ArrayList; only element 0 is read, so at least one entry is needed.
        final ArrayList<File> files = (ArrayList<File>) PictureSelectHelper.toFiles(list, activity.getContentResolver());
        if (files.get(0) != null) {
            // The loading indicator is shown before either upload is sent.
            activity.loadingShow();
            if (type == 2) {
                UserInformationViewModel vm = activity.vm;
                MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
                // The file goes under form field "image", the reply is read as a plain Object, and
                // the listener gets the activity's view model to report into.
                requester.client.uploadFile("/WGmq9Vu1s_lCuLgGgjWEEw==/8_4gb5yaBRWx_WdZ3-3D2ICSxIlKPvWnYEv7yxOsPjQ=", "image",
                        files.get(0), Object.class, new UserInfoImageUploadListener(vm));
            } else if (type == 1) {
                UserInformationViewModel vm = activity.vm;
                MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
                requester.client.uploadFile("/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=", "icon",
                        files.get(0), ModifyUserIcon.class, new UserIconUploadListener(vm));
            }
        }
    }
}
