/*
 * Applies a newly uploaded avatar on the edit screen. It hides loading, stores the returned icon
 * URL on the activity, then loads that URL into the avatar view with a placeholder image.
 */
package app.setting;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.lannelio.woodata.entities.response.ModifyUserIcon;

import androidx.lifecycle.Observer;

import app.chat.util.ChatHelper;
import app.ui.binding.ItemSearchBinding;

public class EditInfoIconObserver implements Observer {
    public final EditInfoActivity activity;

    public EditInfoIconObserver(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object integer) {
        ModifyUserIcon icon = (ModifyUserIcon) integer;
        activity.loadingHide();
        // The load below reads icon.icon directly, so the stored field is only for later use by
        // the activity.
        activity.iconUrl = icon.icon;
        // The target size is the view's current width and height, which Android reports as 0
        // before the view has been laid out.
        ChatHelper.loadImageFromFragment(activity.activity, icon.icon,
                activity.vb.imageView37, activity.vb.imageView37.getWidth(), activity.vb.imageView37.getHeight(),
                R.mipmap.icon_placeholder, -1);
    }
}
