/*
 * Feeds a ViewPager from a list of fragments, returning the fragment at each index and the list
 * size as the page count. The 1 passed to super selects the AndroidX behaviour in which only the
 * current fragment is resumed.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored by reference. Editing it changes the pages, and
     * notifyDataSetChanged must be called after the edit.
     */
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
