/*
 * Binds each video entry to a row that holds a video player. For each row it shows the cover, sets
 * the video URL, stores the player's key under the row's adapter position and, if that position is
 * pending, starts playback once. Each bound row's back button reports to the adapter's listener
 * through a new BackButtonClickListener.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.wooui.views.videoplayer.WooWithBackVideoPlayer;

import app.chat.util.ChatHelper;

import java.util.HashMap;

public class VideoPlayAdapter extends BaseQuickAdapter<OtherVideoRe, BaseViewHolder> {

    /**
     * Maps adapter position to player key; each rebind of a position overwrites its entry.
     */
    public final HashMap<Integer, String> playerKeys = new HashMap<>();

    /**
     * Position to autoplay when it is next bound, or -1 for none; it is reset to -1 once playback
     * starts, so it fires at most once per assignment.
     */
    public int pendingPlayPosition = -1;

    public interface OnBackClickListener {

    }

    public OnBackClickListener listener;

    public VideoPlayAdapter() {
        super(R.layout.video_play_list_item, null);
    }


    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, OtherVideoRe item) {
        View itemView = viewHolder.itemView;
        WooWithBackVideoPlayer player = (WooWithBackVideoPlayer) itemView.findViewById(2131363064);
        if (player == null) {
            String resourceName = itemView.getResources().getResourceName(2131363064);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootView = (LinearLayout) itemView;

        //增加封面
        ChatHelper.loadPlainImageFromView(player.coverImage, item.coverUrl, player.coverImage);
        player.setUp(item.videoUrl, true, "");

        playerKeys.put(viewHolder.getAdapterPosition(), player.getCurrentKey());

        // Position 0 is excluded, so it never autoplays here even when it is pending.
        if (viewHolder.getAdapterPosition() == pendingPlayPosition && viewHolder.getAdapterPosition() != 0) {
            player.startPlayLogic();
            pendingPlayPosition = -1;
        }

        player.getBackButton().setOnClickListener(new BackButtonClickListener(this));

    }

}
