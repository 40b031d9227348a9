// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which no registry serves (only the
// v2 packages are): a pull-to-refresh / pull-up-to-load-more host, written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The part drawn above the content while it is pulled down; told each state the host enters. */
public interface RefreshHeader {
    View getView();

    default void onStateChanged(RefreshState newState) {
    }
}
