package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import h.p.a.i_2;
import h.p.a.p_2;

/**
 * The page count comes from the held fragment list, which must be non-null.
 */
public class FragmentListPagerAdapter extends p_2 {

    public List<Fragment> fragments;

    public FragmentListPagerAdapter(i_2 fm, List<Fragment> fragments) {
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Size is read on each call, so it follows later changes to the shared list.
        return fragments.size();
    }

}
