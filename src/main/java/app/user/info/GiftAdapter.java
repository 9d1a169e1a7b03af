/*
 * Binds one received gift per row of the item_user_gift layout, showing its icon, price, name and
 * a count written as x plus the number. Each bind first looks up all five views and stops with an
 * exception if the layout lacks one, then loads the icon through ChatHelper.
 */
package app.user.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.UserGiftBean;

import app.chat.util.ChatHelper;

public class GiftAdapter extends BaseQuickAdapter<UserGiftBean, BaseViewHolder> {
    public GiftAdapter() {
        // No initial data is passed; rows come from data set on the adapter later.
        super(R.layout.item_user_gift, null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserGiftBean item) {
        View binding = helper.itemView;
        ImageView giftIcon = binding.findViewById(R.id.gift_icon);
        LinearLayout llContent = binding.findViewById(R.id.ll_content);
        TextView giftPrice = binding.findViewById(R.id.gift_price);
        TextView giftNum = binding.findViewById(R.id.gift_num);
        TextView giftName = binding.findViewById(R.id.gift_name);
        // Zero means every view was found; otherwise it holds the id of the first missing view in
        // checking order, so only that one is reported.
        int missingId = 0;
        if (giftIcon == null) {
            missingId = R.id.gift_icon;
        } else if (llContent == null) {
            missingId = R.id.ll_content;
        } else if (giftPrice == null) {
            missingId = R.id.gift_price;
        } else if (giftNum == null) {
            missingId = R.id.gift_num;
        } else if (giftName == null) {
            missingId = R.id.gift_name;
        }
        if (missingId != 0) {
            // The resource name turns the numeric id into a readable name for the exception
            // message.
            String resourceName = binding.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ChatHelper.loadPlainImageFromView(giftIcon, item.giftIcon, giftIcon);
        // The price becomes text by concatenation.
        giftPrice.setText(item.giftPrice + "");
        giftName.setText(item.giftName);
        // A gift number of 3 shows as x3.
        giftNum.setText("x"+item.giftNumber);
    }
}
