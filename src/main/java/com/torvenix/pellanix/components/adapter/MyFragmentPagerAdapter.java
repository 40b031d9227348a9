package com.torvenix.pellanix.components.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;

import java.util.List;

/**
 * 按给定顺序显示一组 Fragment 的页面适配器（即 mvp 的 BmDynamicPageAdapter）。
 */
public class MyFragmentPagerAdapter extends BmDynamicPageAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
