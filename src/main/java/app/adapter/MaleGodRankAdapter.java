/*
 * Fills a stats-bar row, through StatsBarBinding, for each ranking entry. It shows the name, the
 * consume amount in the unit field, a rank number derived from position, the avatar, the country
 * text and flag, and a level badge for positive levels. The layout and binding are the same as in
 * the score-based ranking adapter; only the numeric field differs.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.LevelData;
import com.lannelio.woodata.entities.response.MaleGodRankRe;

import app.chat.util.ChatHelper;
import app.ui.binding.StatsBarBinding;

//男神榜
public class MaleGodRankAdapter extends BaseQuickAdapter<MaleGodRankRe, BaseViewHolder> {
    public MaleGodRankAdapter() {
        super(R.layout.item_stats_bar, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MaleGodRankRe item) {
        final StatsBarBinding binding = StatsBarBinding.bind(helper.itemView);
        binding.valueText.setText(item.name);
        // The value is concatenated with an empty string so that a String reaches setText. An int
        // would select the resource-id overload.
        binding.unitText.setText(item.consume + "");
        int position = getItemPosition(item);
        // The position is offset by 4, so the first row reads "4" and the tenth row (position 9)
        // reads "13".
        binding.subtitleText.setText("" + (position + 3 + 1));
        ChatHelper.loadImageFromView(binding.icon, item.smallImage, binding.icon, 0, 0, 2131689510, 2131689510);

        binding.titleText.setText(item.country);
        ChatHelper.loadImageFromView(binding.root, item.nationalFlagUrl, binding.root, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);

        LevelData levelData = item.levelData;
        // The level badge's visibility is set in both branches. This keeps recycled rows from
        // showing a badge for a user whose levelData is null or whose level is 0 or below.
        if (levelData != null && levelData.level > 0) {
            helper.getView(R.id.iv_level).setVisibility(View.VISIBLE);
            ChatHelper.loadPlainImageFromContextSized(getContext(), item.levelData.smallIcon, (ImageView) helper.getView(R.id.iv_level), -1, -1, R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
        } else {
            helper.getView(R.id.iv_level).setVisibility(View.GONE);
        }
    }
}
