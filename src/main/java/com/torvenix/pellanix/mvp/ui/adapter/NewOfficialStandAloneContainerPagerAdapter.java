package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 官版单机的页：每个标签一个 fragment。The screen's pager is an AndroidX ViewPager while the
 * screen (a support-library activity) holds support fragments, so each page's fragment is added
 * into the pager by the support FragmentManager; a page once added stays.
 */
public class NewOfficialStandAloneContainerPagerAdapter extends PagerAdapter {

    private final FragmentManager fm;
    private final List<Fragment> fragments = new ArrayList<>();

    public NewOfficialStandAloneContainerPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            fm.beginTransaction().add(container.getId(), fragment, "stand_alone_" + position).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }
}
