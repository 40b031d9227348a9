package com.torvenix.gamevideo.mvp.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;

import java.util.List;

/**
 * 我的发布的三页（已发布、审核中、草稿箱），按给定顺序。
 */
public class GVIssueVpAdapter extends FragmentPagerAdapter {

    private final List<BaseGameVideoFragment> fragments;

    public GVIssueVpAdapter(FragmentManager fm, List<BaseGameVideoFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
