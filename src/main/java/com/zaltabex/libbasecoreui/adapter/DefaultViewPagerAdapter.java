/*
 * Fragment pager adapter over a list the caller supplies. Only the reference is kept, so changes
 * to that list show up in later getCount and getItem calls.
 */
package com.zaltabex.libbasecoreui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，按列表顺序展示。
 */
public class DefaultViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    /**
     * @param behavior FragmentPagerAdapter 的 behavior，1 即 BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     */
    public DefaultViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, int behavior) {
        super(fm, behavior);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must lie between 0 and getCount() - 1.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
