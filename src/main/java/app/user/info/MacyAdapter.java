/*
 * Binds each MacyRe entry as a ranked row of the item_user_macy_top layout, with a round avatar, a
 * rank badge and the nickname. Each bind checks that all four views exist before touching them.
 * The first three adapter positions get their own avatar background and badge image; later
 * positions get no background or badge change here.
 */
package app.user.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.MacyRe;

import app.chat.util.ChatHelper;

public class MacyAdapter extends BaseQuickAdapter<MacyRe, BaseViewHolder> {
    public MacyAdapter() {
        super(R.layout.item_user_macy_top, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MacyRe item) {
        View binding = helper.itemView;
        ImageView image = (ImageView)binding.findViewById(R.id.image);
        ImageView order = (ImageView)binding.findViewById(R.id.order);
        RelativeLayout orderLayout = (RelativeLayout)binding.findViewById(R.id.orderLayout);
        TextView names = binding.findViewById(R.id.nicknames);
        // Zero means all four views were found; otherwise it names the first missing one, and
        // binding stops with a NullPointerException carrying its resource name.
        int missingId = 0;
        if (image == null) {
            missingId = R.id.image;
        } else if (order == null) {
            missingId = R.id.order;
        } else if (orderLayout == null) {
            missingId = R.id.orderLayout;
        } else if (names == null) {
            missingId = R.id.nicknames;
        }
        if (missingId != 0) {
            String resourceName = binding.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Rank follows adapter position, so the order of the list set on the adapter decides which
        // entries get the first three badges.
        if (helper.getAdapterPosition() == 0) {
            image.setBackgroundResource(R.drawable.shape_oval_four);
            order.setImageResource(R.mipmap.bg_macy_order_one);
        } else if (helper.getAdapterPosition() == 1) {
            image.setBackgroundResource(R.drawable.shape_oval_two);
            order.setImageResource(R.mipmap.bg_macy_order_two);
        } else if (helper.getAdapterPosition() == 2) {
            image.setBackgroundResource(R.drawable.shape_oval_three);
            order.setImageResource(R.mipmap.bg_macy_order_three);
        }

        // pic_default serves both while loading and when loading fails.
        ChatHelper.loadImageFromView(image, item.smallIcon, image, 0, 0, R.mipmap.pic_default, R.mipmap.pic_default);
        // Concatenation turns a null nickname into the text null instead of throwing.
        names.setText(""+item.nickname);
    }
}
