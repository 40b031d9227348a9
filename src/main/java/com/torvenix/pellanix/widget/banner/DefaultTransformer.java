package com.torvenix.pellanix.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The banner's plain slide: each page stays as the pager places it, fully shown.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    }
}
