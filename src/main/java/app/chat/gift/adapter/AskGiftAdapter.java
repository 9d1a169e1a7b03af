/*
 * Binds each AskGift to an item_ask_gifts row, showing its icon, name and diamond count. Before
 * anything is bound, the row must contain four views. If any one is missing, convert throws
 * instead of binding part of the row.
 */
package app.chat.gift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.AskGift;

import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.chat.util.ChatHelper;

import java.util.List;

public class AskGiftAdapter extends BaseQuickAdapter<AskGift, BaseViewHolder> {

    public AskGiftAdapter(List<AskGift> data) {
        super(LayoutIds.item_ask_gifts, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AskGift item) {
        // 所有子View都必须存在，否则抛出缺失View的异常
        View itemView = helper.itemView;
        // id is reassigned before each lookup, so when a view is missing the exception below names
        // the first one not found.
        int id = ImResourceIds.iv_ask_gift;
        ImageView iView = itemView.findViewById(id);
        if (iView != null) {
            id = ImResourceIds.tv_ask_name;
            TextView tvName = itemView.findViewById(id);
            if (tvName != null) {
                id = ImResourceIds.tv_ask_score;
                TextView tvScore = itemView.findViewById(id);
                if (tvScore != null) {
                    id = ImResourceIds.tv_send_ask_gift;
                    // The send view is only checked for presence. Nothing is bound to it here.
                    if ((TextView) itemView.findViewById(id) != null) {
                        LinearLayout linearLayout = (LinearLayout) itemView;
                        ChatHelper.loadPlainImageFromView(iView, item.iconUrl, iView);
                        // String.valueOf hands setText a CharSequence, so the count shows as text;
                        // setText(int) would read an int as a string resource id.
                        tvScore.setText(String.valueOf(item.diamondNumber));
                        tvName.setText(item.userGiftName);
                        return;
                    }
                }
            }
        }
        // Reached only through a missing view. getResourceName turns the id held at that moment
        // into a readable name for the message.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
