// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which no registry serves (only the
// v2 packages are): a pull-to-refresh / pull-up-to-load-more host, written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The part drawn below the content while it is pulled up. */
public interface RefreshFooter {
    View getView();
}
