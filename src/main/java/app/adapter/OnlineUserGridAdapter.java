/*
 * Shows users as grid cards with nickname, age, avatar, country flag, an online or busy status
 * tip, one of two greeting icons, and a level badge for positive levels. convert first checks
 * fourteen child views in a fixed nested order, updating missingId before each lookup. Fields are
 * written only once every one of them is found. A missing view breaks out to a single
 * NullPointerException that names it, so a layout edit that drops or renames any of these ids
 * fails on the first bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LevelData;

import app.chat.util.ChatHelper;

public class OnlineUserGridAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public OnlineUserGridAdapter() {
        super(R.layout.item_select_online_user, null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        View itemView = helper.itemView;
        // 记录正在查找的视图 id，缺失时用于报错
        int missingId = R.id.iv_hi;
        // This starts the lookup chain. Keep the pattern of assigning missingId before each
        // findViewById, or the error message will name the wrong view.
        ImageView iv_hi = (ImageView) itemView.findViewById(R.id.iv_hi);
        if (iv_hi != null) {
            missingId = R.id.iv_level;
            ImageView iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            if (iv_level != null) {
                missingId = R.id.iv_greet;
                ImageView iv_greet = (ImageView) itemView.findViewById(R.id.iv_greet);
                if (iv_greet != null) {
                    missingId = 2131362281;
                    ImageView iv_flag = (ImageView) itemView.findViewById(2131362281);
                    if (iv_flag != null) {
                        missingId = 2131362282;
                        // This view only has to exist. Nothing below writes to it, yet removing it
                        // from the layout still makes every bind throw.
                        if ((ImageView) itemView.findViewById(2131362282) != null) {
                            missingId = 2131362285;
                            ImageView iv_avatar = (ImageView) itemView.findViewById(2131362285);
                            if (iv_avatar != null) {
                                missingId = 2131362316;
                                // This is also a presence-only check that is part of the required
                                // set.
                                if ((ImageView) itemView.findViewById(2131362316) != null) {
                                    missingId = 2131362421;
                                    // This is a further presence-only check. Its result is not
                                    // kept.
                                    if ((LinearLayout) itemView.findViewById(2131362421) != null) {
                                        missingId = R.id.item_tip;
                                        LinearLayout item_tip = (LinearLayout) itemView.findViewById(R.id.item_tip);
                                        if (item_tip != null) {
                                            missingId = R.id.tv_status;
                                            TextView tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                                            if (tv_status != null) {
                                                missingId = 2131362941;
                                                TextView tv_age = (TextView) itemView.findViewById(2131362941);
                                                if (tv_age != null) {
                                                    missingId = R.id.tv_nick;
                                                    TextView tv_nick = (TextView) itemView.findViewById(R.id.tv_nick);
                                                    if (tv_nick != null) {
                                                        missingId = R.id.iv_online;
                                                        View iv_online = itemView.findViewById(R.id.iv_online);
                                                        if (iv_online != null) {
                                                            missingId = R.id.iv_busy;
                                                            View iv_busy = itemView.findViewById(R.id.iv_busy);
                                                            if (iv_busy != null) {
                                                                CardView root = (CardView) itemView;
                                                                tv_nick.setText(item.nickname);
                                                                // The status tip appears only for online users, and
                                                                // busy takes precedence within it. Online and busy
                                                                // shows the busy icon with busy_tips text. Online
                                                                // and not busy shows the online icon with online
                                                                // text.
                                                                if (item.online) {
                                                                    item_tip.setVisibility(View.VISIBLE);
                                                                    // iv_busy and iv_online are set as a pair, so
                                                                    // exactly one of them is visible while the tip is
                                                                    // shown.
                                                                    if (item.busy) {
                                                                        iv_busy.setVisibility(View.VISIBLE);
                                                                        iv_online.setVisibility(View.GONE);
                                                                        tv_status.setText(helper.itemView.getContext().getString(R.string.busy_tips));
                                                                    }else {
                                                                        iv_busy.setVisibility(View.GONE);
                                                                        iv_online.setVisibility(View.VISIBLE);
                                                                        tv_status.setText(helper.itemView.getContext().getString(R.string.online));
                                                                    }
                                                                } else {
                                                                    // An offline user hides only the container. The
                                                                    // icons and text inside keep what a previous bind
                                                                    // set, which cannot be seen while the container is
                                                                    // gone.
                                                                    item_tip.setVisibility(View.GONE);
                                                                }
                                                                // The greeting pair is exclusive: hi true shows
                                                                // iv_hi and hides iv_greet, and false does the
                                                                // reverse.
                                                                if (item.hi) {
                                                                    iv_hi.setVisibility(View.VISIBLE);
                                                                    iv_greet.setVisibility(View.GONE);
                                                                } else {
                                                                    iv_hi.setVisibility(View.GONE);
                                                                    iv_greet.setVisibility(View.VISIBLE);
                                                                }
                                                                // Concatenating with an empty string turns the int
                                                                // age into a String. Passing the int directly would
                                                                // call the setText overload that takes a string
                                                                // resource id.
                                                                tv_age.setText(item.age + "");
                                                                // The avatar and flag use different placeholders.
                                                                // Both are passed on every bind, so a recycled card
                                                                // shows a placeholder until its own image arrives.
                                                                ChatHelper.loadPlainImageFromViewSized(iv_avatar, item.middleIcon, iv_avatar, 0, 0, R.mipmap.rect_corner_placeholder, R.mipmap.rect_corner_placeholder);
                                                                ChatHelper.loadImageFromView(iv_flag, item.nationalFlagUrl, iv_flag, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                                                                LevelData levelData = item.levelData;
                                                                // The badge appears only when levelData is non-null
                                                                // with a level above 0. It is hidden otherwise, so
                                                                // recycled cards do not keep an earlier badge.
                                                                if (levelData != null && levelData.level > 0) {
                                                                    iv_level.setVisibility(View.VISIBLE);
                                                                    ChatHelper.loadPlainImageFromContext(getContext(), item.levelData.smallIcon, iv_level);
                                                                } else {
                                                                    iv_level.setVisibility(View.GONE);
                                                                }
                                                                // Returning here skips the error path below, which
                                                                // runs only when a lookup above found nothing.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_status is absent, missingId holds R.id.tv_status when control reaches
        // here, and the message names that view.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
