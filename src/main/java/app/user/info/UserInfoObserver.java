/*
 * Fills the user info screen from a loaded user record. It stores the record on the activity, then
 * sets the follow buttons, level badge, text fields, images, greeting and online status. It also
 * reveals the content layouts and hides the loading and error states. The level check reads
 * activity.userInfo, so the assignment at the start must come first. Each update rewrites the
 * views it touches and replaces what an earlier update showed.
 */
package app.user.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UserBean;

import util.text.TextAppender;
import app.chat.util.ChatHelper;

import java.text.SimpleDateFormat;

public class UserInfoObserver implements Observer<UserBean> {

    public final ItInfoActivity activity;

    public UserInfoObserver(ItInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(UserBean data) {
        activity.userInfo=data;
        // The followed flag leaves exactly one of the follow and unfollow buttons visible.
        if (!data.followed) {
            activity.vb.followButton.setVisibility(View.VISIBLE);
            activity.vb.unfollowButton.setVisibility(View.GONE);
        } else {
            if (data.followed) {
                activity.vb.followButton.setVisibility(View.GONE);
                activity.vb.unfollowButton.setVisibility(View.VISIBLE);
            }
        }
        
        //设置等级
        if (activity.userInfo.levelData != null && activity.userInfo.levelData.level > 0) {
            // Reached only when level data exists and its level is above 0; a missing record or a
            // level of 0 or less hides the icon.
            activity.vb.levelIcon.setVisibility(View.VISIBLE);
            ChatHelper.loadPlainImageFromFragment(activity, activity.userInfo.levelData.smallIcon, activity.vb.levelIcon);
        } else {
            activity.vb.levelIcon.setVisibility(View.GONE);
        }
        // Both overlay states are hidden once data arrives, which also clears an error state shown
        // earlier by UserInfoErrorObserver.
        activity.vb.loadingState.rootLayout.setVisibility(View.GONE);
        activity.vb.errorState.rootLayout.setVisibility(View.GONE);
        activity.vb.nameText.setText(data.nickname);

        activity.vb.ageGenderText.setText(TextAppender.newBuilder(",   ").append(data.age).toString());
        activity.vb.userIdText.setText(TextAppender.newBuilder("").append(data.userId).toString());

        activity.vb.countryText.setText(data.country);
        TextView textView=activity.vb.ageText;
        TextAppender.appendAndSet(new StringBuilder(), data.age, "", textView);

        if(!TextUtils.isEmpty(data.sign)){
            activity.vb.signText.setText(data.sign);
            activity.vb.signText.setVisibility(View.VISIBLE);
        } else {
            activity.vb.signText.setVisibility(View.GONE);
        }

        activity.vb.contentLayout.setVisibility(View.VISIBLE);
        activity.vb.emptyView.setVisibility(View.GONE);

        // Each of the three images passes the same placeholder resource for both of its
        // placeholder arguments.
        ChatHelper.loadPlainImageFromViewSized(activity.vb.avatarImage, data.icon, activity.vb.avatarImage, 0, 0, R.mipmap.it_info_portrait_placeholder, R.mipmap.it_info_portrait_placeholder);
        ChatHelper.loadImageFromView(activity.vb.smallIconImage, data.smallIcon, activity.vb.smallIconImage, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        ChatHelper.loadImageFromView(activity.vb.flagImage, data.nationalFlagUrl, activity.vb.flagImage, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);

        // The hi flag picks between the say-hi button and the already-sent view, so only one of
        // them is visible.
        if (data.hi) {
            activity.vb.sayHiButton.setVisibility(View.GONE);
            activity.vb.sayHiSentView.setVisibility(View.VISIBLE);
        } else {
            activity.vb.sayHiButton.setVisibility(View.VISIBLE);
            activity.vb.sayHiSentView.setVisibility(View.GONE);
        }

        // Online users get the indicator plus either the busy or the free icon with matching
        // status text. Offline users only lose the indicator, and the busy and free views keep
        // whatever they last showed.
        if (data.online) {
            activity.vb.onlineIndicator.setVisibility(View.VISIBLE);
            if (data.busy) {
                activity.vb.busyIcon.setVisibility(View.VISIBLE);
                activity.vb.freeIcon.setVisibility(View.GONE);
                activity.vb.statusText.setText(activity.getString(R.string.busy));
            } else {
                activity.vb.busyIcon.setVisibility(View.GONE);
                activity.vb.freeIcon.setVisibility(View.VISIBLE);
                activity.vb.statusText.setText(activity.getString(R.string.chat_free));
            }
        } else {
            activity.vb.onlineIndicator.setVisibility(View.GONE);
        }

        activity.vb.infoLayout.setVisibility(View.VISIBLE);
        activity.vb.detailLayout.setVisibility(View.VISIBLE);

        // Height and weight are inserted into localized format strings taken from resources.
        activity.vb.heightText.setText(String.format(activity.getResources().getString(R.string.user_info_height),
                TextAppender.newBuilder("").append(data.height).toString()));
        activity.vb.weightText.setText(String.format(activity.getResources().getString(R.string.user_info_weight),
                TextAppender.newBuilder("").append(data.weight).toString()));

        // Formats the last-online time with a fixed month/day/time pattern and no year, using the
        // default locale and time zone.
        String time = new SimpleDateFormat("MM/dd HH:mm:ss").format(activity.userInfo.offLineTime);
        activity.vb.lastOnlineText.setText(String.format(activity.getResources().getString(R.string.last_online), time));
    }

}
