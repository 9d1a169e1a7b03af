/*
 * Feeds a state-saving ViewPager from a list of fragments, with the list size as the page count
 * and only the current fragment resumed. Because getItemPosition always reports no position, every
 * notifyDataSetChanged rebuilds all pages from the list.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentStateListPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public FragmentStateListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. The pager treats every existing page as removed and
        // asks getItem again, so replacing fragments in the list takes effect.
        return -2;
    }

}
