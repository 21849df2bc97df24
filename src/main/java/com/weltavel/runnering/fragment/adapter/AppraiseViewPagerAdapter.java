/*
 * Pages a fixed array of fragments: the array goes to the parent pager adapter and into its own
 * field, from which page lookups and the page count are served.
 */
package com.weltavel.runnering.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AppraiseViewPagerAdapter extends FragmentViewPageAdapter {
    public Fragment[] fragments2;

    public AppraiseViewPagerAdapter(FragmentManager manager, Fragment[] fragments) {
        super(manager, fragments);
        fragments2 = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments2[i];
    }

    @Override
    public int getCount() {
        return fragments2.length;
    }
}
