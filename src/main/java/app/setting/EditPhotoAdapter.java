/*
 * Binds each photo entry to an item_edit_photo row. An entry whose imageId is the string "0" shows
 * the add-photo drawable. Any other entry loads its imageUrl through ChatHelper, passing
 * icon_placeholder for both drawable arguments.
 */
package app.setting;

import android.widget.ImageView;

import com.bridatra.chat.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.response.MyImageRe;

import app.chat.util.ChatHelper;

/**
 * Photo slots of the edit screen; an entry with imageId "0" is an empty slot that adds a photo.
 */
public class EditPhotoAdapter extends BaseQuickAdapter<MyImageRe, BaseViewHolder> {

    public EditPhotoAdapter() {
        // The null data argument leaves the adapter with no rows until data is supplied.
        super(R.layout.item_edit_photo, null);
    }

    @Override
    public void convert(BaseViewHolder holder, MyImageRe item) {
        ImageView image = holder.getView(R.id.edit_photo_image);
        // Calling equals on the literal keeps a null imageId on the load branch instead of
        // throwing.
        if ("0".equals(item.imageId)) {
            image.setImageResource(R.drawable.screens_add_photo);
        } else {
            ChatHelper.loadImageFromContextSized(getContext(), item.imageUrl, image, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        }
    }
}
