/*
 * Binds each VideoBean to a row that holds a video player and the uploader's profile details, and
 * routes the row's action panel clicks to the listener. The full convert sets up the player and
 * records its key, then fills texts, icons and visibility from the user fields; the payload
 * overload refreshes only the greeting views when it gets "sayHi". onItemViewHolderCreated
 * prepares the two gender drawables that convert assigns, so a holder must be created before it is
 * bound. The primary, secondary and report actions each require a non-null listener, cast it to
 * VideoItemActionCallback and then hide the action panel.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.report.ReportActivity;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.LevelData;

import app.chat.msgbox.VideoItemActionCallback;
import app.chat.util.ChatHelper;
import app.ui.binding.VideoDetailBinding;

import java.util.HashMap;
import java.util.List;

public class VideoUserAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * Maps adapter position to player key, filled by convert; a rebind of the same position
     * replaces the entry.
     */
    public final HashMap<Integer, String> playerKeys = new HashMap<>();

    /**
     * Shown beside the age when gender equals "2"; genderDrawableDefault covers every other value,
     * null included. Both get bounds in onItemViewHolderCreated, because setCompoundDrawables
     * draws a drawable only within bounds that are already set.
     */
    public Drawable genderDrawable2;
    public Drawable genderDrawableDefault;

    public interface OnItemActionListener {
    }

    public VideoUserAdapter() {
        super(R.layout.video_list_item, null);
    }


    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, VideoBean videoBean) {
        // A new binding is made over the recycled row view on every bind; no binding is cached on
        // the holder.
        VideoDetailBinding bindingLayout = VideoDetailBinding.bind(viewHolder.itemView);

        //增加封面
        ChatHelper.loadPlainImageFromView(bindingLayout.player.coverImage, videoBean.coverUrl, bindingLayout.player.coverImage);
        bindingLayout.player.setUp(videoBean.videoUrl, true, "");

        playerKeys.put(viewHolder.getAdapterPosition(), bindingLayout.player.getCurrentKey());

        ChatHelper.loadImageFromView(bindingLayout.thumbThree, videoBean.user.smallIcon, bindingLayout.thumbThree, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        // The hi flag toggles thumbTwo and root as a pair, so exactly one of them is visible. The
        // sayHi payload branch sets the same pair, so a change to this rule must be matched there.
        bindingLayout.thumbTwo.setVisibility(videoBean.user.hi ? View.GONE : View.VISIBLE);
        bindingLayout.root.setVisibility(videoBean.user.hi ? View.VISIBLE : View.GONE);
        bindingLayout.durationText.setText(videoBean.user.nickname);
        bindingLayout.viewsText.setText(String.valueOf(videoBean.user.age));
        // Only the exact string "2" selects genderDrawable2; calling equals on the literal means a
        // null gender falls to the default without throwing.
        bindingLayout.viewsText.setCompoundDrawables("2".equals(videoBean.user.gender) ? genderDrawable2 : genderDrawableDefault, null, null, null);

        // TextUtils.isEmpty treats null and "" alike, so either one hides timeText instead of
        // leaving a blank line.
        if (!TextUtils.isEmpty(videoBean.user.sign)) {
            bindingLayout.timeText.setText(videoBean.user.sign);
            bindingLayout.timeText.setVisibility(View.VISIBLE);
        } else {
            bindingLayout.timeText.setVisibility(View.GONE);
        }


        // An online user shows tabsPanel. A busy one then gets footerView and the video_call
        // label, an idle one gets overlayView and call_now, so those two views are never both
        // visible. For an offline user only tabsPanel is hidden, and footerView, overlayView and
        // countText keep whatever the recycled row last held.
        if (videoBean.user.online) {
            bindingLayout.tabsPanel.setVisibility(View.VISIBLE);
            if (videoBean.user.busy) {
                bindingLayout.footerView.setVisibility(View.VISIBLE);
                bindingLayout.overlayView.setVisibility(View.GONE);
                bindingLayout.countText.setText(viewHolder.itemView.getContext().getString(R.string.video_call));
            } else {
                bindingLayout.footerView.setVisibility(View.GONE);
                bindingLayout.overlayView.setVisibility(View.VISIBLE);
                bindingLayout.countText.setText(viewHolder.itemView.getContext().getString(R.string.call_now));
            }
        } else {
            bindingLayout.tabsPanel.setVisibility(View.GONE);
        }

        ChatHelper.loadImageFromView(bindingLayout.thumbOne, videoBean.user.nationalFlagUrl, bindingLayout.thumbOne, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);

        LevelData levelData = videoBean.user.levelData;
        // A null levelData, or a level of 0 or below, hides the badge; otherwise its smallIcon
        // loads with the adapter's context.
        if (levelData != null && levelData.level > 0) {
            bindingLayout.thumbFour.setVisibility(View.VISIBLE);
            ChatHelper.loadPlainImageFromContext(getContext(), videoBean.user.levelData.smallIcon, bindingLayout.thumbFour);
        } else {
            bindingLayout.thumbFour.setVisibility(View.GONE);
        }

        // Type "3" shows tabRow and hides menuRow; any other value, null included, does the
        // reverse.
        if ("3".equals(videoBean.user.type)) {
            bindingLayout.menuRow.setVisibility(View.GONE);
            bindingLayout.tabRow.setVisibility(View.VISIBLE);
        } else {
            bindingLayout.menuRow.setVisibility(View.VISIBLE);
            bindingLayout.tabRow.setVisibility(View.GONE);
        }

        if (videoBean.user.hi) {
            bindingLayout.thumbTwo.setVisibility(View.GONE);
            bindingLayout.root.setVisibility(View.VISIBLE);
        } else {
            bindingLayout.thumbTwo.setVisibility(View.VISIBLE);
            bindingLayout.root.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind so that each lambda captures this row's current
        // item, holder and binding. thumbFive opens the panel, and tapping the panel's root closes
        // it.
        bindingLayout.thumbFive.setOnClickListener(v -> {
            showActionPanel(bindingLayout, v);
        });

        bindingLayout.controls.iconThree.setOnClickListener(v -> {
            onReportClick(videoBean, viewHolder, bindingLayout, v);
        });
        bindingLayout.controls.root.setOnClickListener(v -> hideActionPanel(bindingLayout, v));
        bindingLayout.controls.iconOne.setOnClickListener(v -> {
            onPrimaryActionClick(videoBean, viewHolder, bindingLayout, v);
        });
        bindingLayout.controls.iconTwo.setOnClickListener(v -> {
            onSecondaryActionClick(videoBean, viewHolder, bindingLayout, v);
        });


    }

    /**
     * An empty payload list falls back to the full convert. Otherwise only the first payload is
     * read and cast to String; "sayHi" refreshes only the greeting views, and any other string
     * leaves the row unchanged.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoBean item, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            String payload = (String) payloads.get(0);
            VideoDetailBinding bindingLayout = VideoDetailBinding.bind(helper.itemView);
            switch (payload) {
                case "sayHi":
                    bindingLayout.thumbTwo.setVisibility(item.user.hi ? View.GONE : View.VISIBLE);
                    bindingLayout.root.setVisibility(item.user.hi ? View.VISIBLE : View.GONE);
                    break;
            }

        }
    }


    @Override
    public void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        // Runs for every created holder, so both drawables are reloaded and replaced each time,
        // and rows bound later use the newest instances.
        genderDrawable2 = getContext().getResources().getDrawable(R.mipmap.ic_girl_2);
        genderDrawable2.setBounds(0, 0, genderDrawable2.getMinimumWidth(), genderDrawable2.getMinimumHeight());

        genderDrawableDefault = getContext().getResources().getDrawable(R.mipmap.ic_gender_default);
        genderDrawableDefault.setBounds(0, 0, genderDrawableDefault.getMinimumWidth(), genderDrawableDefault.getMinimumHeight());

    }


    /**
     * Reports the item with the holder's current adapter position, which is -1
     * (RecyclerView.NO_POSITION) when the row has no current position. onSecondaryAction must
     * handle that value.
     */
    public void onSecondaryActionClick(VideoBean item, BaseViewHolder viewHolder, VideoDetailBinding bindingLayout, View v) {
        if (listener != null) {
            int position = viewHolder.getAdapterPosition();
            ((VideoItemActionCallback) listener).onSecondaryAction(item, position);
            bindingLayout.controls.root.setVisibility(View.GONE);
        }
    }


    /**
     * Works like the secondary action but calls onPrimaryAction; with a null listener the click
     * does nothing and the panel stays open.
     */
    public void onPrimaryActionClick(VideoBean item, BaseViewHolder viewHolder, VideoDetailBinding bindingLayout, View v) {
        if (listener != null) {
            int position = viewHolder.getAdapterPosition();
            ((VideoItemActionCallback) listener).onPrimaryAction(item, position);
            bindingLayout.controls.root.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the listener only to get its owner's context, then opens ReportActivity with the user's
     * string id and the constant 3. A null listener opens nothing and leaves the panel visible.
     */
    public void onReportClick(VideoBean item, BaseViewHolder viewHolder, VideoDetailBinding bindingLayout, View v) {
        if (listener != null) {
            int position = viewHolder.getAdapterPosition();
            ReportActivity.start(((VideoItemActionCallback) listener).owner.getContext(), item.user.userStringId, 3);
            bindingLayout.controls.root.setVisibility(View.GONE);
        }
    }

    /**
     * Every action handler casts this to VideoItemActionCallback, so any other implementation
     * throws ClassCastException on the first action click.
     */
    public OnItemActionListener listener;


    /**
     * Makes the given row's action panel visible; hideActionPanel below hides it again.
     */
    public static void showActionPanel(VideoDetailBinding bindingLayout, View v) {
        bindingLayout.controls.root.setVisibility(View.VISIBLE);
    }

    public static void hideActionPanel(VideoDetailBinding bindingLayout, View v) {
        bindingLayout.controls.root.setVisibility(View.GONE);
    }

}
