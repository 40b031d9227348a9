package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.g;

import com.torvenix.pellanix.mvp.ui.view.BmHomepageSearchView;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

/**
 * ViewBinding for [TapTapFragment].
 */
public class TapTapFragment$$ViewBinder<T extends TapTapFragment> implements g<T> {

    /**
     * Assign every bound field of the target from the source view, and route clicks on the float
     * window and its close button to onViewClicked.
     */
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = finder.a(source, R.id.recycler_cardContainer, "field 'mRecyclerCardContainer'");
        target.mRecyclerCardContainer = finder.a(view, R.id.recycler_cardContainer, "field 'mRecyclerCardContainer'");

        view = finder.a(source, R.id.id_cpb_fragment_cardView_progressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.a(view, R.id.id_cpb_fragment_cardView_progressBar, "field 'mProgressBar'");

        view = finder.a(source, R.id.id_bhsv_fragment_tabTab_actionBar, "field 'mActionBar'");
        target.mActionBar = finder.a(view, R.id.id_bhsv_fragment_tabTab_actionBar, "field 'mActionBar'");

        view = finder.a(source, R.id.offline, "field 'mOfflineView'");
        target.mOfflineView = finder.a(view, R.id.offline, "field 'mOfflineView'");

        view = finder.a(source, R.id.empty, "field 'mEmptyView'");
        target.mEmptyView = finder.a(view, R.id.empty, "field 'mEmptyView'");

        view = finder.a(source, R.id.loadlose, "field 'mLoadLoseView'");
        target.mLoadLoseView = finder.a(view, R.id.loadlose, "field 'mLoadLoseView'");

        view = finder.a(source, R.id.comment_loadover, "field 'mFooterView'");
        target.mFooterView = finder.a(view, R.id.comment_loadover, "field 'mFooterView'");

        view = finder.a(source, R.id.taptap_fragment_floatWindow_icon, "field 'mFloatWindowIcon'");
        target.mFloatWindowIcon = finder.a(view, R.id.taptap_fragment_floatWindow_icon, "field 'mFloatWindowIcon'");

        view = finder.a(source, R.id.taptap_fragment_floatWindow, "field 'mFloatWindow' and method 'onViewClicked'");
        target.mFloatWindow = finder.a(view, R.id.taptap_fragment_floatWindow, "field 'mFloatWindow'");
        // Kept here because unbinding sets target.mFloatWindow to null before the listener has to
        // be removed.
        unbinder.floatWindowView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = finder.a(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.a(view, R.id.refreshLayout, "field 'refreshLayout'");

        // The close button has no field on the target, so the unbinder holds the only reference to
        // it.
        view = finder.a(source, R.id.taptap_fragment_floatWindow_close, "method 'onViewClicked'");
        unbinder.closeView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own unbinder.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends TapTapFragment> implements Unbinder {
        private T target;

        View floatWindowView;
        View closeView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws IllegalStateException. A null target marks the bindings as cleared.
         */
        @Override
        public final void a() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * After this runs, the fragment holds no bound views and the two clickable views no longer
         * reference it through their listeners.
         */
        protected void releaseViews(T target) {
            target.mRecyclerCardContainer = null;
            target.mProgressBar = null;
            target.mActionBar = null;
            target.mOfflineView = null;
            target.mEmptyView = null;
            target.mLoadLoseView = null;
            target.mFooterView = null;
            target.mFloatWindowIcon = null;
            // Use the stored view, since the target field is set to null on the next line.
            floatWindowView.setOnClickListener(null);
            target.mFloatWindow = null;
            target.refreshLayout = null;
            closeView.setOnClickListener(null);
        }
    }
}
