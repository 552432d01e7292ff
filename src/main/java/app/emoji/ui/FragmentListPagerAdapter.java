/*
 * Pages through a caller-supplied list of fragments, one page per entry in list order; the list
 * itself is stored, so getCount and getItem reflect its contents at each call.
 */
package app.emoji.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    @Override public final int getCount() {
        return fragments.size();
    }
    @Override public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
