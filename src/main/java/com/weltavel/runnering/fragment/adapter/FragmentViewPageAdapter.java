/*
 * Pages a fixed fragment array, using its length as the page count, and names each page from a
 * title array with a per-position fallback.
 */
package com.weltavel.runnering.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentViewPageAdapter extends FragmentPagerAdapter {
    public String[] fallbackTitles;
    public String[] titles;
    public Fragment[] fragments;

    public FragmentViewPageAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Must run before any title is requested, with both arrays at least as long as the fragment
     * array.
     */
    public void setTitles(String[] titles, String[] fallbackTitles) {
        this.titles = titles;
        this.fallbackTitles = fallbackTitles;
    }

    @Override
    public CharSequence getPageTitle(int p) {
        // Only a null entry falls back: with titles {null, "B"} and fallbacks {"A", "X"}, the
        // pages read "A" and "B".
        if (titles[p] == null) {
            return fallbackTitles[p];
        } else
            return titles[p];
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments[arg0];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
