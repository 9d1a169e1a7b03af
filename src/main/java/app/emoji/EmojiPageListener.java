/*
 * Keeps the emoji picker's page indicator in step with the pager: on each page change it stores
 * the selected index in the picker and redraws the indicator adapter.
 */
package app.emoji;

import androidx.viewpager2.widget.ViewPager2;

import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

public class EmojiPageListener extends ViewPager2.OnPageChangeCallback {

    public final EmojiUnicodePickerView picker;

    public EmojiPageListener(EmojiUnicodePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Set before the refresh, so any binding that reads currentPage during the refresh sees
        // the new index.
        picker.currentPage = position;
        picker.pointAdapter.notifyDataSetChanged();
    }
}
