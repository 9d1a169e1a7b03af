/*
 * Binds PayListRe rows in item_pay, filling only the payImg view from the item's icon through
 * ChatHelper with the activity given to the constructor. The pay placeholder is passed for both
 * placeholder arguments. A row lacking payImg throws NullPointerException naming that id, and the
 * cast requires the row root to be a LinearLayout.
 */
package app.pay.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.PayListRe;

import app.chat.util.ChatHelper;

public class PayListAdapter extends BaseQuickAdapter<PayListRe, BaseViewHolder> {
    public final Activity activity;

    public PayListAdapter(Activity activity) {
        super(R.layout.item_pay, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, PayListRe item) {
        View itemView = helper.itemView;
        ImageView payImg = itemView.findViewById(R.id.payImg);
        if (payImg == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.payImg);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) itemView;
        ChatHelper.loadPlainImageFromActivity(activity, item.icon, payImg, 0, 0, R.mipmap.pay_placeholder, R.mipmap.pay_placeholder);
    }
}
