package com.torvenix.pellanix.widget.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图的默认切换动画：普通的左右平移，页面本身不做变换
 */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
