/*
 * Shows photo-wall items as thumbnails with rounded corners. When displayMode is 1, every image
 * loads normally; otherwise only the item at position 0 loads sharp and all later items load
 * blurred. Each bind first checks that the layout has the image view and throws if it is absent.
 * It then picks the loader from displayMode and the item's adapter position. Both loaders use an 8
 * dp corner radius and the same placeholder and error images.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.OtherImageRe;

import app.chat.util.ChatHelper;

//图片（照片墙）
public class AlbumImageAdapter extends BaseQuickAdapter<OtherImageRe, BaseViewHolder> {
    /**
     * This flag is read on every bind. Changing it only affects rows bound afterwards, so the list
     * must be refreshed for visible rows to switch loaders.
     */
    public int displayMode = 0;//为1时所有图片都正常加载，否则仅第一张正常加载

    public AlbumImageAdapter() {
        super(R.layout.item_image_other_photo, null);
    }


    @Override
    public void convert(BaseViewHolder helper, OtherImageRe item) {
        View itemView = helper.itemView;
        ImageView ivImage = (ImageView) itemView.findViewById(2131362251);
        // The layout must contain this view. A missing view is reported at once as a
        // NullPointerException that names the resource, instead of failing later on a null.
        if (ivImage == null) {
            String resourceName = itemView.getResources().getResourceName(2131362251);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootLayout = (LinearLayout) itemView;
        if (displayMode == 1) {
            ChatHelper.loadRoundedImageFromContext(ivImage.getContext(), item.thumbUrl, ivImage, ScreenUtils.dip2px(getContext(), 8), 0, 0, R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
        } else {
            int pos = getItemPosition(item);
            // In the non-1 mode, position 0 gets the sharp rounded load and positions 1 and above
            // take the blurred branch. For example, a three-item list shows one sharp image and
            // two blurred ones.
            if (pos < 1) {
                ChatHelper.loadRoundedImageFromContext(ivImage.getContext(), item.thumbUrl, ivImage, ScreenUtils.dip2px(getContext(), 8), 0, 0, R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
            } else {
                ChatHelper.loadBlurredImage(ivImage, item.thumbUrl, ivImage, ScreenUtils.dip2px(getContext(), 8), R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
            }
        }
    }
}
