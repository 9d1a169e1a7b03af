/*
 * Handles taps on the profile photo grid. A tap on a real photo opens a full-screen viewer over
 * all real photos. A tap on the entry whose imageId is "0" opens the gallery to pick an image.
 */
package app.setting;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.lannelio.wooui.ui.ScanImageActivity;

import app.media.PictureSelectHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class EditInfoItemClickListener implements OnItemClickListener {
    public final EditInfoActivity activity;

    public EditInfoItemClickListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // An imageId of exactly "0" is treated as the add entry; any other id counts as an
        // existing photo. The id must be non-null because equals is called on it.
        if (!activity.imageAdapter.getData().get(position).imageId.equals("0")) {
            ArrayList<String> list = new ArrayList<String>();
            // URLs are taken from imageList with "0" entries skipped, so the viewer never receives
            // the add entry.
            for (int i = 0; i < activity.imageList.size(); i++) {
                if (!activity.imageList.get(i).imageId.equals("0")) {
                    list.add(activity.imageList.get(i).imageUrl);
                }
            }
            // The tapped adapter position is passed unchanged as the starting index into the
            // filtered URL list.
            ScanImageActivity.start(activity, list, position);
        } else {
            PictureSelectHelper.getInstance().openGallery2(activity.activity, new AvatarPickCallback(activity, 2));
        }
    }
}
