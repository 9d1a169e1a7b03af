/*
 * Shows the goddess ranking and the male ranking as two fragment pages of a ViewPager. Two tabs
 * switch between the pages, and the back button closes the screen.
 */
package com.bridatra.chat.ui.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentListPagerAdapter;
import app.rank.ui.GoddessRankFragment;
import app.rank.ui.MaleGoddessRankFragment;
import app.ui.base.BaseActivity;

/**
 * The goddess and the male rankings as two pages.
 */
public class RankActivity extends BaseActivity {
    public ScreenBinding vb;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_rank, null, false));
        setContentView(vb.root);
        vb.view(R.id.rank_back).setOnClickListener(v -> finish());
        // The order here fixes the page indices the tabs use: goddess is 0 and male is 1.
        // Reordering this list means changing both tab listeners.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoddessRankFragment());
        fragments.add(new MaleGoddessRankFragment());
        ViewPager pager = vb.view(R.id.rank_pager);
        // The adapter works through this activity's support fragment manager, so both pages are
        // fragments of this activity.
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        vb.view(R.id.rank_tab_goddess).setOnClickListener(v -> pager.setCurrentItem(0));
        vb.view(R.id.rank_tab_male).setOnClickListener(v -> pager.setCurrentItem(1));
    }
}
