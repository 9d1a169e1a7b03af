/*
 * Takes the images picked for the avatar, keeps them on the activity as files and previews the
 * first pick in the avatar view.
 */
package login;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.bridatra.chat.ui.login.SetAvatarActivity;

import app.chat.util.ChatHelper;
import app.media.PictureSelectHelper;
import app.ui.binding.ProfileHeaderBinding2;

import java.util.List;

public class AvatarSelectCallback implements PictureSelectHelper.ResultListener{

    public final SetAvatarActivity activity;

    public AvatarSelectCallback(SetAvatarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> filterData) {
        // avatarFiles is replaced on every result, so the activity holds only the latest
        // selection.
        activity.avatarFiles = PictureSelectHelper.toFiles(filterData,activity.getContentResolver());
        if(filterData!=null&&filterData.get(0)!=null){
            // Only the first picked item is previewed, loaded by its path through Glide, even when
            // several are picked.
            ChatHelper.applyImageOptions(Glide.with(activity).asDrawable().load(filterData.get(0).getPath()),activity.vb.avatarView,0,0,-1,-1);
        }
    }
}
