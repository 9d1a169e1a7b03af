/*
 * Renders the level table. Position 0 is a black 16sp header built from the level_title and
 * level_tip strings. Every later row shows the level label and number plus the level's lower bound
 * in 14sp sakura_light. The divider is hidden only on the last row.
 */
package app.setting;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.LevelTableRsp;

import util.text.TextAppender;

public class LevelTableAdapter extends BaseQuickAdapter<LevelTableRsp, BaseViewHolder> {

    public LevelTableAdapter() {
        super(R.layout.layout_item_level_table, null);
    }

    @Override
    public void convert(BaseViewHolder holder, LevelTableRsp item) {

        TextView tvLevel = holder.getView(R.id.tv_table_level2);
        TextView tvDesc = holder.getView(R.id.tv_table_desc);

        // The position is looked up from the item, not taken from the holder. Both the header
        // check and the last-row check depend on this value.
        int position = getItemPosition(item);

        // On the header row, none of the first item's fields are read; both texts come from string
        // resources.
        if (position == 0) {
            tvLevel.setTextColor(Color.BLACK);
            // Text color and size are set in both branches because holders are recycled between
            // header rows and body rows.
            tvLevel.setTextSize(16);
            tvDesc.setTextColor(Color.BLACK);
            tvDesc.setTextSize(16);

            tvLevel.setText(getContext().getResources().getString(R.string.level_title));
            tvDesc.setText(getContext().getResources().getString(R.string.level_tip));
            holder.itemView.setBackgroundResource(R.drawable.shape_stroke_levels);
        } else {
            tvLevel.setTextColor(getContext().getResources().getColor(R.color.sakura_light));
            tvLevel.setTextSize(14);
            tvDesc.setTextColor(getContext().getResources().getColor(R.color.sakura_light));
            tvDesc.setTextSize(14);

            // For example, a level of 3 shows the level string followed directly by "3".
            tvLevel.setText(getContext().getResources().getString(R.string.level) + item.level);

            TextAppender.appendAndSet(new StringBuilder(), item.levelBottom, "", tvDesc);
            // The body background is set through a numeric resource id instead of an R constant.
            holder.itemView.setBackgroundResource(2131100420);
        }

        // With a single item, row 0 is both the header and the last row, so its divider is hidden.
        if (position == getData().size() - 1) {
            holder.getView(R.id.tv_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        }
    }
}
