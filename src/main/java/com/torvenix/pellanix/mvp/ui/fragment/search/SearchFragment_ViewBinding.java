/*
 * Links SearchFragment's five bound fields to the views with matching ids in the given root view;
 * a view that is missing or of the wrong type makes the lookup fail. unbind clears the same fields
 * and can run once per binding. SearchFragment checks progressBar, recyclerViewInside and offline
 * for null before use, which covers calls that arrive after these fields are cleared.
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

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Each lookup passes the field name so that an error can name the field it was filling.
        target.recyclerViewInside = Utils.findRequiredViewAsType(source, R.id.id_ptrv_fragment_search_recyclerView, "field 'recyclerViewInside'", PullToRefreshRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_fragment_search_progressBar, "field 'progressBar'", CommonProgressBar.class);
        target.loadlose = Utils.findRequiredViewAsType(source, R.id.rankdetail_loadlose, "field 'loadlose'", LinearLayout.class);
        target.offline = Utils.findRequiredViewAsType(source, R.id.rankdetail_offline, "field 'offline'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_emptyView, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // target doubles as a once-only flag. A second unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewInside = null;
        target.progressBar = null;
        target.loadlose = null;
        target.offline = null;
        target.emptyView = null;
    }
}
