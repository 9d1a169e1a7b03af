/*
 * Shows a list of image strings in a horizontal pager and keeps a "current/total" counter in step
 * with the selected page. start packs the list and the starting index into the intent; onCreate
 * reads them back, fills the adapter, jumps to the index, and from then on the page callback
 * refreshes the counter.
 */
package com.lannelio.wooui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.ScanImageAdapter;
import app.ui.base.ViewModelActivity;
import app.ui.binding3.VideoPlayBinding;
import app.base.CoreApplication;

import java.io.Serializable;
import java.util.List;

public class ScanImageActivity extends ViewModelActivity<CoreApplication, VideoPlayBinding> {
    public ScanImageAdapter pageAdapter;

    @Override
    public boolean isInitVM() {
        return false;
    }

    /**
     * The list travels as a Serializable extra, so the cast throws ClassCastException for a list
     * type that doesn't implement Serializable.
     */
    public static void start(Context context, List<String> imgList, int position) {
        Intent intent = new Intent(context, ScanImageActivity.class);
        intent.putExtra("list", (Serializable) imgList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewInTransparentStatus(false);
        vb = VideoPlayBinding.inflate(getLayoutInflater());
        setContentView(vb.rootView);
        pageAdapter = new ScanImageAdapter();
        vb.viewPager.setAdapter(pageAdapter);

        @SuppressWarnings("unchecked")
        List<String> listA = (List<String>) getIntent().getSerializableExtra("list");
        // A missing position extra falls back to the first page.
        int position = getIntent().getIntExtra("position", 0);
        pageAdapter.setList(listA);

        // The adapter must already hold the list, or the index has no page to land on. The
        // callback is registered after this jump, so the first counter text is set by hand.
        vb.viewPager.setCurrentItem(position, false);
        updateIndicator(position);
        vb.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ScanImageActivity.notifyPageChanged(ScanImageActivity.this, position);
            }
        });
    }

    public static void notifyPageChanged(ScanImageActivity activity, int index){
        activity.updateIndicator(index);
    }

    /**
     * Hides the counter when there is at most one image; otherwise shows the one-based index, so
     * position 2 of 5 items reads "3/5".
     */
    public final void updateIndicator(int position){
        vb.tvNum.setVisibility(pageAdapter.getItemCount()>1?View.VISIBLE:View.GONE);
        vb.tvNum.setText((position+1)+"/"+pageAdapter.getItemCount());

    }
}
