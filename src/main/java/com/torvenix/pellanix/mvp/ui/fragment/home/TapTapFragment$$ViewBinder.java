/*
 * Binds the card-list fragment's layout views to its fields and wires its two click targets, then
 * returns an unbinder that undoes both. bind finds each view by id in the source, casts it to the
 * field's type and assigns it to the target. The floating window and its close button get
 * debounced listeners that forward to onViewClicked, and the unbinder keeps both views so it can
 * detach them later. unbind works once: it clears every field bind set, and a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.mvp.ui.view.BmHomepageSearchView;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

/**
 * ViewBinding for [TapTapFragment].
 */
public class TapTapFragment$$ViewBinder<T extends TapTapFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so the two clickable views can be recorded on
        // it as they are bound.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // findRequiredView fails with an error quoting this description if the layout has no view
        // with this id; castView does the same when the view is not of the given class.
        view = finder.findRequiredView(source, R.id.recycler_cardContainer, "field 'mRecyclerCardContainer'");
        target.mRecyclerCardContainer = finder.castView(view, R.id.recycler_cardContainer, "field 'mRecyclerCardContainer'", PullToRefreshRecyclerView.class);

        view = finder.findRequiredView(source, R.id.id_cpb_fragment_cardView_progressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.id_cpb_fragment_cardView_progressBar, "field 'mProgressBar'", CommonProgressBar.class);

        view = finder.findRequiredView(source, R.id.id_bhsv_fragment_tabTab_actionBar, "field 'mActionBar'");
        target.mActionBar = finder.castView(view, R.id.id_bhsv_fragment_tabTab_actionBar, "field 'mActionBar'", BmHomepageSearchView.class);

        view = finder.findRequiredView(source, R.id.offline, "field 'mOfflineView'");
        target.mOfflineView = finder.castView(view, R.id.offline, "field 'mOfflineView'", LinearLayout.class);

        view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'", LinearLayout.class);

        view = finder.findRequiredView(source, R.id.loadlose, "field 'mLoadLoseView'");
        target.mLoadLoseView = finder.castView(view, R.id.loadlose, "field 'mLoadLoseView'", LinearLayout.class);

        view = finder.findRequiredView(source, R.id.comment_loadover, "field 'mFooterView'");
        target.mFooterView = finder.castView(view, R.id.comment_loadover, "field 'mFooterView'", LinearLayout.class);

        view = finder.findRequiredView(source, R.id.taptap_fragment_floatWindow_icon, "field 'mFloatWindowIcon'");
        target.mFloatWindowIcon = finder.castView(view, R.id.taptap_fragment_floatWindow_icon, "field 'mFloatWindowIcon'", ImageView.class);

        // This view is both a field and a click target, so it is also stored on the unbinder to
        // have its listener removed later.
        view = finder.findRequiredView(source, R.id.taptap_fragment_floatWindow, "field 'mFloatWindow' and method 'onViewClicked'");
        target.mFloatWindow = finder.castView(view, R.id.taptap_fragment_floatWindow, "field 'mFloatWindow'", RelativeLayout.class);
        unbinder.floatWindowView = view;
        // The debouncing listener collapses rapid repeat clicks into one call before forwarding to
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        // The close button has no field on the fragment; only its listener is bound, so the
        // unbinder is the one place that holds the view.
        view = finder.findRequiredView(source, R.id.taptap_fragment_floatWindow_close, "method 'onViewClicked'");
        unbinder.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return an unbinder that releases extra views.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the fragment until unbind, plus the two views whose listeners must be detached.
     */
    protected static class ViewUnbinder<T extends TapTapFragment> implements Unbinder {
        private T target;

        View floatWindowView;
        View closeView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so calling unbind again throws instead
            // of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Nulls every field that bind assigned and detaches both listeners. The listeners capture
         * the target, so clearing them also stops those views from keeping the fragment reachable.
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
            floatWindowView.setOnClickListener(null);
            target.mFloatWindow = null;
            target.refreshLayout = null;
            closeView.setOnClickListener(null);
        }
    }
}
