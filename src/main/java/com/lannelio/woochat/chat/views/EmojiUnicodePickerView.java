/*
 * Shows a paged picker of the Unicode emoji code points 0x1F601 to 0x1F64F, split into pages of 28
 * that appear as 7-column grids in a ViewPager2, together with a horizontal list of page dots. The
 * constructor builds the code-point pages before it inflates the layout into this view, so that
 * onFinishInflate, which runs afterwards, can find the children and hand the same page list to
 * both the page adapter and the dot adapter. Page changes go to EmojiPageListener and emoji taps
 * go to EmojiClickListener. A dot appears selected when its position equals currentPage at bind
 * time.
 */
package com.lannelio.woochat.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.chat.R;
import app.emoji.EmojiPickerHost;
import app.emoji.EmojiPageListener;
import app.emoji.EmojiClickListener;
import shared.app.base.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class EmojiUnicodePickerView extends LinearLayout {

    public ViewPager2 viewPager;
    public RecyclerView indicatorView;
    public EmojiPickerHost listener;
    /**
     * PointAdapter reads this when it binds a dot, so changing it only updates the dots once they
     * are bound again.
     */
    public int currentPage;
    public PointAdapter pointAdapter;

    public boolean initialized = false;

    /**
     * The range is inclusive at both ends: 0x1F64F - 0x1F601 + 1 = 79 code points.
     */
    public int startCodePoint = 0x1F601;
    public int endCodePoint = 0x1F64F;
    public List<Integer> emojiCodePoints = new ArrayList<>();
    public List<List<Integer>> emojiPages = new ArrayList<>();

    public EmojiUnicodePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for(int i=startCodePoint;i<endCodePoint+1;i++){
            emojiCodePoints.add(i);
        }

        // 7 columns times 4 rows gives 28 emoji per page, matching the 7-column grid in
        // PageAdapter.
        int per_page_limit = 7*4;

        emojiPages.clear();
        // A page starts only at i = 0, 28 and 56. Each page takes up to 28 following code points,
        // and the j bound check cuts the last one short, so the 79 points become pages of 28, 28
        // and 23.
        for(int i=0;i<emojiCodePoints.size();i++){
            if(i % per_page_limit == 0) {
                List<Integer> l = new ArrayList<>();
                for(int j=i;j<i+per_page_limit;j++){
                    if(j<emojiCodePoints.size()){
                        l.add(emojiCodePoints.get(j));
                    }
                }
                emojiPages.add(l);
            }
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.woo_im_emoji_layout, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.scrPlugin);
        indicatorView = findViewById(R.id.rv_point);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        PageAdapter pageAdapter = new PageAdapter(emojiPages);
        viewPager.setAdapter(pageAdapter);
        viewPager.registerOnPageChangeCallback(new EmojiPageListener(EmojiUnicodePickerView.this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        indicatorView.setLayoutManager(layoutManager);
        pointAdapter = new PointAdapter(emojiPages);
        indicatorView.setAdapter(pointAdapter);
    }


    /**
     * A null argument is logged and ignored, so any earlier listener stays in place.
     */
    public void setListener(EmojiPickerHost listener) {
        if (listener != null){
            this.listener = listener;
        }else {
            AppLogger.error("sticker", "listener is null");
        }
    }

    public class PageAdapter extends BaseQuickAdapter<List<Integer>, BaseViewHolder> {
        /**
         * Exposes the enclosing picker to the EmojiClickListener, which receives this PageAdapter.
         */
        public final EmojiUnicodePickerView picker = EmojiUnicodePickerView.this;

        public PageAdapter(@Nullable List<List<Integer>> data) {
            super(R.layout.woo_im_emoji_page_layout, data);
        }

        @Override
        public void convert(BaseViewHolder helper, List<Integer> item) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // Each bind creates a new grid and a new EmojiAdapter for that page's code points, so
            // pages that are recycled never share emoji data.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
            EmojiAdapter adapter = new EmojiAdapter(item);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new EmojiClickListener(PageAdapter.this,adapter));
        }
    }

    public class EmojiAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public EmojiAdapter(@Nullable List<Integer> data) {
            super(R.layout.woo_im_emoji_item_layout, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            TextView textView = helper.getView(R.id.tv_emoji);
            // Character.toChars turns a code point above 0xFFFF into a surrogate pair; for
            // example, 0x1F601 becomes two chars.
            textView.setText(new String(Character.toChars(item)));
        }
    }

    public class PointAdapter extends BaseQuickAdapter<List<Integer>, BaseViewHolder> {
        public PointAdapter(@Nullable List<List<Integer>> data) {
            super(R.layout.woo_im_emoji_point, data);
        }

        @Override
        public void convert(BaseViewHolder helper, List<Integer> item) {
            ImageView pointView = helper.getView(R.id.iv_point);
            pointView.setSelected(helper.getAdapterPosition() == currentPage);
        }
    }
}
