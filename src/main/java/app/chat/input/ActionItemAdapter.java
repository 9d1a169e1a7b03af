/*
 * Binds one input-panel action to a grid cell: each BaseAction supplies an icon resource and a
 * title string resource, which convert puts into the cell's image view and text view.
 */
package app.chat.input;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woochat.chat.atcholder.BaseAction;

import app.strings.ImResourceIds;
import app.strings.LayoutIds;

/**
 * File: ActionItemAdapter.java
 * <p>
 * Description: 输入面板功能操作列表适配器
 */
public class ActionItemAdapter extends BaseQuickAdapter<BaseAction, BaseViewHolder> {

    public ActionItemAdapter() {
        // The null list means the adapter starts with no items until a caller supplies them with
        // setList.
        super(LayoutIds.woo_im_actions_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseAction item) {
        View itemView = helper.itemView;
        ImageView ivImage = itemView.findViewById(ImResourceIds.iv_image);
        TextView tvText = itemView.findViewById(ImResourceIds.text);

        // 按顺序检查必需控件，缺失时以首个缺失的 ID 报错
        int missingId = 0;
        if (ivImage == null) {
            missingId = ImResourceIds.iv_image;
        } else if (tvText == null) {
            missingId = ImResourceIds.text;
        }
        if (missingId != 0) {
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The row root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) itemView;

        ivImage.setImageResource(item.getIconResId());
        // The title is held as a string resource ID and is resolved against the adapter's context
        // at bind time.
        tvText.setText(getContext().getString(item.getTitleId()));
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item ID, so IDs follow positions rather than the actions
        // themselves.
        return position;
    }
}
