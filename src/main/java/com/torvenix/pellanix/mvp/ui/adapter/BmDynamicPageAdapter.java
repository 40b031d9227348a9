package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of fragments the screen builds and may grow later: the pager reads the list
 * on every call, and notifyDataSetChanged re-creates the pages, so tabs added after the first
 * bind are shown.
 */
public class BmDynamicPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public BmDynamicPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /** Starts with no page; setFragments gives the pages. */
    public BmDynamicPageAdapter(FragmentManager fm) {
        this(fm, new ArrayList<>());
    }

    /** Shows these pages in place of the ones shown. */
    public void setFragments(List<? extends Fragment> pages) {
        fragments.clear();
        fragments.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
