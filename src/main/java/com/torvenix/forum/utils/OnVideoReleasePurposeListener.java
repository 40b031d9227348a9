/*
 * Adapts the smart-refresh multi-purpose listener so a subclass overrides only the refresh,
 * load-more, header or footer callbacks it needs. Every callback defined here has an empty body.
 * Because the class is abstract, it is used only through a subclass.
 */
package com.torvenix.forum.utils;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public abstract class OnVideoReleasePurposeListener implements OnMultiPurposeListener {
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {

    }

    /**
     * Empty by default, so a subclass that only tracks header or footer motion need not react to
     * refresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {

    }


    /**
     * Header and footer each have a released and a start-animator callback. All four do nothing
     * here.
     */
    @Override
    public void onHeaderReleased(RefreshHeader header, int offset, int extent) {

    }

    /**
     * Receives whether the header's refresh succeeded; the value is ignored unless a subclass
     * overrides this.
     */
    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int offset, int extent) {

    }

    /**
     * Header drag progress arrives here with isDragging, percent and pixel offsets; override to
     * follow the pull.
     */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int offset, int extent) {

    }

    /**
     * Receives whether the footer's load succeeded; ignored here.
     */
    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int offset, int extent) {

    }

    /**
     * Footer drag progress arrives here in the same form as for the header.
     */
    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }
}
