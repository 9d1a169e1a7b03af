/*
 * Shows report reasons as rows of the bottom-item layout. Each row shows the reason's title, in
 * white on a gradient background when checked and in black on a gray shape otherwise.
 */
package app.report;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.report.ReportEntity;

public class ReportAdapter extends BaseQuickAdapter<ReportEntity, BaseViewHolder> {

    public ReportAdapter() {
        super(R.layout.layout_item_bottom, null);
    }

    @Override
    public void convert(BaseViewHolder holder, ReportEntity item) {
        holder.setText(R.id.tv_bottom_item, item.title);

        // Both states set the color and the background on every bind, so a recycled row never
        // keeps the previous item's checked style.
        if (item.check) {
            holder.setTextColor(R.id.tv_bottom_item, Color.WHITE);
            holder.setBackgroundResource(R.id.tv_bottom_item, R.drawable.bg_btn_gradient_radiu26);
        } else {
            holder.setTextColor(R.id.tv_bottom_item, Color.BLACK);
            holder.setBackgroundResource(R.id.tv_bottom_item, R.drawable.shape_layer_gray);
        }

    }
}
