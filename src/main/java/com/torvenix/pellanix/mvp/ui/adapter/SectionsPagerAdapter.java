/*
 * Feeds a ViewPager from a list of fragments set by the caller. Pages that scroll away are hidden,
 * not removed, so once a fragment is added it stays attached to the FragmentManager and is shown
 * again on return. Until setFragmentList is called the count is zero.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    private List<Fragment> fragmentList;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {

        // A position outside the list returns null rather than throwing.
        if (fragmentList != null && position < fragmentList.size()) {
            return fragmentList.get(position);
        }

        return null;
    }

    @Override
    public int getCount() {

        return fragmentList == null ? 0 : fragmentList.size();
    }

    public void setFragmentList(List<Fragment> fragmentList) {

        this.fragmentList = fragmentList;

        notifyDataSetChanged();
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {

        Fragment fragment = fragmentList.get(position);

        if (!fragment.isAdded()) { // 如果fragment还没有added
            // super.instantiateItem adds the fragment that getItem returns in a transaction.
            // Calling it only for fragments not yet added stops the same fragment from being added
            // twice.
            super.instantiateItem(container, position);
        }
        try {

            // commitAllowingStateLoss lets the show run even after the host has saved its state,
            // and any exception from the transaction is swallowed so paging goes on.
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } catch (Exception e) {

        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        try {
            // super.destroyItem is not called, so the fragment is only hidden and keeps its place
            // in the FragmentManager.
            fm.beginTransaction().hide(fragmentList.get(position)).commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

        try {

            super.restoreState(state, loader);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
