/*
 * Shows each rating tag as its name followed by its count in parentheses, so a tag named Friendly
 * with num 12 reads Friendly(12).
 */
package app.user.info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.UserScoreRe;

public class TagAdapter extends BaseQuickAdapter<UserScoreRe.TagsBean, BaseViewHolder> {
    public TagAdapter() {
        super(R.layout.item_user_tag, null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserScoreRe.TagsBean item) {
        helper.setText(R.id.tag_text, item.name + "(" + item.num + ")");
    }
}
