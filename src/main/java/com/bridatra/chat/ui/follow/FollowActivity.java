/*
 * Builds a three-page pager of relation lists with one clickable tab view per page, and opens it
 * on the page given by the launch intent.
 */
package com.bridatra.chat.ui.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentListPagerAdapter;
import app.follow.ui.FollowFragment;
import app.ui.base.BaseActivity;

/**
 * Friends, following and fans as three pages; type (0, 1, 2) picks the first page shown.
 */
public class FollowActivity extends BaseActivity {
    public ScreenBinding vb;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because setContentView attaches the root right after.
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_follow, null, false));
        setContentView(vb.root);
        vb.view(R.id.follow_back).setOnClickListener(v -> finish());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FollowFragment.newInstance("friends"));
        fragments.add(FollowFragment.newInstance("follow"));
        fragments.add(FollowFragment.newInstance("fans"));
        ViewPager pager = vb.view(R.id.follow_pager);
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of two keeps every page alive from any position, so switching
        // tabs does not rebuild a list.
        pager.setOffscreenPageLimit(2);
        int[] tabs = {R.id.follow_tab_friends, R.id.follow_tab_following, R.id.follow_tab_fans};
        for (int i = 0; i < tabs.length; i++) {
            // Each listener captures its own copy of the index, and tab i selects page i, so the
            // tabs array must stay in the same order as the fragments.
            final int page = i;
            vb.view(tabs[i]).setOnClickListener(v -> pager.setCurrentItem(page));
        }
        // With no extra, the first page shows; ViewPager clamps a type outside 0 to 2 to the
        // nearest page.
        pager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }
}
