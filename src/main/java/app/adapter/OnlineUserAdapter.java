/*
 * Shows users as compact rows with a nickname and an avatar, and always hides the level icon.
 * Views are looked up in nested order while missingId tracks the id currently being searched. If
 * any lookup fails, control drops to one exception that names the absent view.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.UserBean;

import app.chat.util.ChatHelper;

public class OnlineUserAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public boolean flagEnabled = false;

    public OnlineUserAdapter() {
        super(R.layout.item_online_user, null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        View itemView = helper.itemView;
        // 记录正在查找的视图 id，缺失时用于报错
        int missingId = R.id.iv_icon;
        // Each lookup is preceded by setting missingId to that view's id. The message thrown at
        // the end therefore names the first view that was not found.
        ImageView ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        if (ivIcon != null) {
            missingId = R.id.iv_levelIcon;
            ImageView ivLevelIcon = (ImageView) itemView.findViewById(R.id.iv_levelIcon);
            if (ivLevelIcon != null) {
                LinearLayout rootLayout = (LinearLayout) itemView;
                missingId = 2131362897;
                TextView tvName = (TextView) itemView.findViewById(2131362897);
                if (tvName != null) {
                    tvName.setText(item.nickname);
                    // The avatar background is reset on every bind before the image load starts.
                    ivIcon.setBackgroundResource(2131230864);
                    // The level icon is hidden on every bind, whatever the user data holds.
                    ivLevelIcon.setVisibility(View.GONE);
                    ChatHelper.loadImageFromView(ivIcon, item.smallIcon, ivIcon, -1, -1, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                    return;
                }
            }
        }
        // This is reached only after a nested lookup returned null. For example, a missing
        // iv_levelIcon leaves missingId at R.id.iv_levelIcon.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
