/*
 * Shows video items as rounded cover images that carry either a play icon or a price label. When
 * displayMode is 1, every cover is sharp with the play icon. Otherwise only position 0 is, and
 * later items show a blurred cover with the price label. Each bind checks the three required views
 * in a fixed nested order. While doing so it records the id being looked up, so that one exception
 * at the end can name whichever view is missing.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.OtherVideoRe;

import app.chat.util.ChatHelper;

//视频
public class AlbumVideoAdapter extends BaseQuickAdapter<OtherVideoRe, BaseViewHolder> {
    public OnVideoClickListener listener;

    /**
     * The callback receives the position of a video item as an int.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }

    /**
     * This flag is read on each bind, so a change only reaches rows bound after it. Any value
     * other than 1 gives the position-based behaviour.
     */
    public int displayMode = 0;//为1时所有视频都正常显示，否则仅第一个正常显示

    public AlbumVideoAdapter() {
        super(R.layout.item_other_video, null);
    }

    @Override
    public void convert(BaseViewHolder helper, OtherVideoRe item) {
        View itemView = helper.itemView;
        // 记录正在查找的视图 id，缺失时用于报错
        int missingId = 2131362252;
        ImageView ivImage = (ImageView) itemView.findViewById(2131362252);
        if (ivImage != null) {
            // missingId is updated before each lookup. When a lookup returns null, control falls
            // out of the nesting with the id of that view still stored.
            missingId = R.id.iv_play;
            ImageView ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
            if (ivPlay != null) {
                missingId = R.id.tv_price;
                TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                if (tvPrice != null) {
                    FrameLayout rootLayout = (FrameLayout) itemView;
                    if (displayMode == 1) {
                        // The play icon and price label are set as a pair in every branch. A
                        // recycled row therefore never keeps the visibility left by the item it
                        // showed before.
                        ivPlay.setVisibility(View.VISIBLE);
                        tvPrice.setVisibility(View.GONE);
                        ChatHelper.loadRoundedImageFromContext(ivImage.getContext(), item.coverUrl, ivImage, ScreenUtils.dip2px(getContext(), 8), 0, 0, R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
                    } else {
                        // Positions below 1 follow the same sharp path as mode 1. Position 1 and
                        // later hide the play icon, show the price, and blur the cover.
                        int pos = getItemPosition(item);
                        if (pos < 1) {
                            ivPlay.setVisibility(View.VISIBLE);
                            tvPrice.setVisibility(View.GONE);
                            ChatHelper.loadRoundedImageFromContext(ivImage.getContext(), item.coverUrl, ivImage, ScreenUtils.dip2px(getContext(), 8), 0, 0, R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
                        } else {
                            ivPlay.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.VISIBLE);
                            ChatHelper.loadBlurredImage(ivImage, item.coverUrl, ivImage, ScreenUtils.dip2px(getContext(), 8), R.mipmap.ic_my_album_placeholder, R.mipmap.ic_my_album_error);
                        }
                    }
                    // Returning here skips the error path below. That path runs only when one of
                    // the nested lookups found nothing.
                    return;
                }
            }
        }
        // For example, if tv_price is absent, missingId already holds R.id.tv_price, so the
        // message names that view.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
