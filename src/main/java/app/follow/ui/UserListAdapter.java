/*
 * Binds each UserBean to an item_user_match row: the avatar loads through ChatHelper with a
 * placeholder, and the nickname and age fill the text views. Exactly one of two buttons is shown
 * per row, chosen by the followed flag, and FollowFragment maps them to unfollow and follow.
 */
package app.follow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.UserBean;

import app.chat.util.ChatHelper;

public class UserListAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public UserListAdapter() {
        super(R.layout.item_user_match, null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        View itemView = helper.itemView;
        int id = R.id.userImg;
        ImageView userImg = itemView.findViewById(R.id.userImg);
        if (userImg != null) {
            id = R.id.userAge;
            TextView userAge = itemView.findViewById(R.id.userAge);
            if (userAge != null) {
                id = R.id.userFollow;
                TextView userFollow = itemView.findViewById(R.id.userFollow);
                if (userFollow != null) {
                    id = R.id.userName;
                    TextView userName = itemView.findViewById(R.id.userName);
                    if (userName != null) {
                        id = R.id.friendHello;
                        TextView friendHello = itemView.findViewById(R.id.friendHello);
                        if (friendHello != null) {
                            // The cast requires the row root to be a LinearLayout, otherwise it
                            // throws ClassCastException.
                            LinearLayout root = (LinearLayout) itemView;
                            ChatHelper.loadImageFromView(userImg, item.smallIcon, userImg, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                            userName.setText(item.nickname);
                            userAge.setText(item.age + "");

                            // Followed users get friendHello and no userFollow, others the
                            // reverse, so rebinding after the flag changes swaps the buttons.
                            if (item.followed) {
                                friendHello.setVisibility(View.VISIBLE);
                                userFollow.setVisibility(View.GONE);
                            } else {
                                friendHello.setVisibility(View.GONE);
                                userFollow.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
