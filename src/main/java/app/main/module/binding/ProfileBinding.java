/*
 * Finds the profile page's views once, in the constructor, and keeps them in final fields so the
 * screen can use them without looking them up again. Each field is assigned from root.findViewById
 * with its matching it_info id. The loading and error rows are wrapped in StateBinding holders
 * around their root views. getRoot returns the view the binding was built from, which is the view
 * the ViewBinding contract gives to the host as its content.
 */
package app.main.module.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bridatra.chat.R;
import com.lannelio.wooui.widget.RatingBar;

/**
 * Views of another user's profile (activity_it_info).
 */
public class ProfileBinding implements ViewBinding {
    /**
     * The inflated page that every other field is looked up in.
     */
    public final View root;
    /**
     * Only the row's root view is kept; its children are not bound.
     */
    public final StateBinding loadingState;
    public final StateBinding errorState;
    /**
     * This is the app's own RatingBar class, not the platform one, so the view under this id in
     * the layout has to be that widget.
     */
    public final RatingBar scoreStar;
    /**
     * Prices, counts and profile facts are plain TextViews; the binding sets no text, so all
     * formatting happens where they are filled.
     */
    public final TextView voicePriceText;
    public final TextView videoPriceText;
    public final TextView scoreText;
    public final TextView giftCountText;
    public final TextView nameText;
    public final TextView ageGenderText;
    public final TextView userIdText;
    public final TextView countryText;
    public final TextView ageText;
    public final TextView signText;
    public final TextView statusText;
    public final TextView heightText;
    public final TextView weightText;
    public final TextView lastOnlineText;
    public final ImageView levelIcon;
    public final ImageView avatarImage;
    public final ImageView smallIconImage;
    public final ImageView flagImage;
    /**
     * Fields typed only as View are found for visibility and clicks; code that needs a subclass
     * method has to cast them.
     */
    public final View sayHiButton;
    public final View sayHiSentView;
    public final View scoreLayout;
    public final View imageTitle;
    public final View imageLine;
    public final View videoTitle;
    public final View videoLine;
    public final View tipView;
    public final View giftsEmptyView;
    public final View giftsLayout;
    public final View macyLayout;
    /**
     * Follow and unfollow are two separate views rather than one toggled button, so showing one
     * state means setting the visibility of both.
     */
    public final View followButton;
    public final View unfollowButton;
    public final View contentLayout;
    public final View emptyView;
    public final View infoLayout;
    public final View detailLayout;
    public final View onlineIndicator;
    public final View busyIcon;
    public final View freeIcon;
    public final View backButton;
    public final View voiceCallButton;
    public final View videoCallButton;
    public final View chatButton;
    public final View blockButton;
    /**
     * The five lists are only found here; no layout manager or adapter is set on them.
     */
    public final RecyclerView imageRecycler;
    public final RecyclerView videoRecycler;
    public final RecyclerView giftRecycler;
    public final RecyclerView macyRecycler;
    public final RecyclerView tagRecycler;

    /**
     * A loading or error row of the page.
     */
    public static class StateBinding {
        /**
         * Null when the row's id is missing from the layout, since findViewById returns null for
         * an id it cannot find.
         */
        public final View rootLayout;

        public StateBinding(View rootLayout) {
            this.rootLayout = rootLayout;
        }
    }

    /**
     * root should be the inflated activity_it_info page or a view containing these ids; an id that
     * isn't found leaves its field null instead of failing here.
     */
    public ProfileBinding(View root) {
        this.root = root;
        // The state rows are wrapped first, but each lookup is independent of the others, so the
        // order of these assignments has no effect.
        loadingState = new StateBinding(root.findViewById(R.id.it_info_loading));
        errorState = new StateBinding(root.findViewById(R.id.it_info_error));
        // findViewById takes its return type from the field, so a view of another type under this
        // id throws ClassCastException here, when the binding is built.
        scoreStar = root.findViewById(R.id.it_info_score_star);
        voicePriceText = root.findViewById(R.id.it_info_voice_price_text);
        videoPriceText = root.findViewById(R.id.it_info_video_price_text);
        scoreText = root.findViewById(R.id.it_info_score_text);
        giftCountText = root.findViewById(R.id.it_info_gift_count_text);
        nameText = root.findViewById(R.id.it_info_name_text);
        ageGenderText = root.findViewById(R.id.it_info_age_gender_text);
        userIdText = root.findViewById(R.id.it_info_user_id_text);
        countryText = root.findViewById(R.id.it_info_country_text);
        ageText = root.findViewById(R.id.it_info_age_text);
        signText = root.findViewById(R.id.it_info_sign_text);
        statusText = root.findViewById(R.id.it_info_status_text);
        heightText = root.findViewById(R.id.it_info_height_text);
        weightText = root.findViewById(R.id.it_info_weight_text);
        lastOnlineText = root.findViewById(R.id.it_info_last_online_text);
        levelIcon = root.findViewById(R.id.it_info_level_icon);
        avatarImage = root.findViewById(R.id.it_info_avatar_image);
        smallIconImage = root.findViewById(R.id.it_info_small_icon_image);
        flagImage = root.findViewById(R.id.it_info_flag_image);
        sayHiButton = root.findViewById(R.id.it_info_say_hi_button);
        sayHiSentView = root.findViewById(R.id.it_info_say_hi_sent_view);
        scoreLayout = root.findViewById(R.id.it_info_score_layout);
        imageTitle = root.findViewById(R.id.it_info_image_title);
        imageLine = root.findViewById(R.id.it_info_image_line);
        videoTitle = root.findViewById(R.id.it_info_video_title);
        videoLine = root.findViewById(R.id.it_info_video_line);
        tipView = root.findViewById(R.id.it_info_tip_view);
        giftsEmptyView = root.findViewById(R.id.it_info_gifts_empty_view);
        giftsLayout = root.findViewById(R.id.it_info_gifts_layout);
        macyLayout = root.findViewById(R.id.it_info_macy_layout);
        followButton = root.findViewById(R.id.it_info_follow_button);
        unfollowButton = root.findViewById(R.id.it_info_unfollow_button);
        contentLayout = root.findViewById(R.id.it_info_content_layout);
        emptyView = root.findViewById(R.id.it_info_empty_view);
        infoLayout = root.findViewById(R.id.it_info_info_layout);
        detailLayout = root.findViewById(R.id.it_info_detail_layout);
        onlineIndicator = root.findViewById(R.id.it_info_online_indicator);
        busyIcon = root.findViewById(R.id.it_info_busy_icon);
        freeIcon = root.findViewById(R.id.it_info_free_icon);
        backButton = root.findViewById(R.id.it_info_back_button);
        voiceCallButton = root.findViewById(R.id.it_info_voice_call_button);
        videoCallButton = root.findViewById(R.id.it_info_video_call_button);
        chatButton = root.findViewById(R.id.it_info_chat_button);
        blockButton = root.findViewById(R.id.it_info_block_button);
        imageRecycler = root.findViewById(R.id.it_info_image_recycler);
        videoRecycler = root.findViewById(R.id.it_info_video_recycler);
        giftRecycler = root.findViewById(R.id.it_info_gift_recycler);
        macyRecycler = root.findViewById(R.id.it_info_macy_recycler);
        // The last lookup; after it, every field has been assigned once and cannot change.
        tagRecycler = root.findViewById(R.id.it_info_tag_recycler);
    }

    /**
     * Returns the same view passed to the constructor, never a new one.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
