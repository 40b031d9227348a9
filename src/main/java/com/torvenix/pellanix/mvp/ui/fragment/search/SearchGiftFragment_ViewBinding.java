/*
 * Links SearchGiftFragment's five bound fields to the views with matching ids in the given root
 * view; a view that is missing or of the wrong type makes the lookup fail. unbind clears the same
 * fields and can run once per binding. SearchGiftFragment checks mRecyclerView, mProgressBar and
 * rlOffline for null before use, which covers presenter replies that arrive after these fields are
 * cleared.
 */
package com.torvenix.pellanix.mvp.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

public class SearchGiftFragment_ViewBinding implements Unbinder {
    private SearchGiftFragment target;

    @UiThread
    public SearchGiftFragment_ViewBinding(SearchGiftFragment target, View source) {
        this.target = target;

        // Each lookup passes the field name so that an error can name the field it was filling.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progressbar, "field 'mProgressBar'", CommonProgressBar.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.stub_search_error, "field 'rlError'", LinearLayout.class);
        target.rlOffline = Utils.findRequiredViewAsType(source, R.id.stub_search_offline, "field 'rlOffline'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_bab_fragment_search_emptyView, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGiftFragment target = this.target;
        // target doubles as a once-only flag. A second unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.rlError = null;
        target.rlOffline = null;
        target.emptyView = null;
    }
}
