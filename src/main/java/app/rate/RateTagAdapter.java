/*
 * Binds rating tags into rows of the item_rate_tag layout. A checked tag is shown with white text
 * on one background and an unchecked tag with black text on another, and every row then shows the
 * tag's name.
 */
package app.rate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.vmbean.RateTagBean;

public class RateTagAdapter extends BaseQuickAdapter<RateTagBean, BaseViewHolder> {

    public RateTagAdapter() {
        // Null is passed as the data list, so the adapter has no rows until data is supplied.
        super(R.layout.item_rate_tag, null);
    }

    @Override
    public void convert(BaseViewHolder holder, RateTagBean rateTagBean) {
        View itemView = holder.itemView;
        TextView textView = itemView.findViewById(R.id.tv_bottom_item);
        // If the layout lacks the label view, this throws with that id's resource name instead of
        // failing later on a null setter call.
        if (textView == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.tv_bottom_item);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The item's root view must be a LinearLayout
        LinearLayout root = (LinearLayout) itemView;

        // Both branches set the text color and the background because rows are recycled. A row
        // reused from a checked tag must be reset to the unchecked look.
        if (rateTagBean.check) {
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_tag);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.bg_edit_his_text);
        }
        textView.setText(rateTagBean.name);
    }
}
