package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import h.p.a.i_2;
import h.p.a.r_2;

public class FragmentStateListPagerAdapter extends r_2 {

    public List<Fragment> fragments;

    public FragmentStateListPagerAdapter(i_2 fm, List<Fragment> fragments) {
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns -2 for every object, whatever page it belongs to.
        return -2;
    }

}
