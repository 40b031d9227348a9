/*
 * Looks up each view that ReplyAndLikeFragment's fields need in the given source, casts it to the
 * field's type and assigns it. It also wires the offline, load-failed and empty views to the
 * fragment's onViewClicked. bind returns a ViewUnbinder holding those three clickable views, so
 * that unbind can later clear their listeners and null every bound field; unbind may run only once
 * per bind.
 */
package com.torvenix.pellanix.component.fragment.messageCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

public class ReplyAndLikeFragment$$ViewBinder<T extends ReplyAndLikeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so
    // binding fails unless all seven ids are present.
    target.mReplyRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_fragment, "field 'mReplyRecyclerView'"), R.id.recyclerView_fragment, "field 'mReplyRecyclerView'", RecyclerView.class);
    target.mRefreshLoadMoreLayout = (com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'"), R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'", com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout.class);
    target.mFooterView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadover, "field 'mFooterView'"), R.id.loadover, "field 'mFooterView'", LinearLayout.class);
    target.mProgressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'"), R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'", CommonProgressBar.class);
    // This view serves both a field and a click method, so it is kept in the local to be cast,
    // stored in the unbinder and given a listener.
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView' and method 'onViewClicked'");
    target.mOfflineView = (LinearLayout) finder.castView(view, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView'", LinearLayout.class);
    unbinder.offlineView = view;
    // doClick hands the clicked view to onViewClicked, where its id selects the action; the same
    // listener shape is repeated for the other two views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_loadlose, "field 'mLoadLoseView' and method 'onViewClicked'");
    target.mLoadLoseView = (LinearLayout) finder.castView(view, R.id.id_bab_recyclerView_fragment_loadlose, "field 'mLoadLoseView'", LinearLayout.class);
    unbinder.loadLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_emptyView, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = (LinearLayout) finder.castView(view, R.id.id_bab_recyclerView_fragment_emptyView, "field 'mEmptyView'", LinearLayout.class);
    unbinder.emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to supply its own ViewUnbinder subclass.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ReplyAndLikeFragment> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is how a second call is detected.
     */
    private T target;

    /**
     * Stored only so that unbindViews can remove the click listener added in bind.
     */
    View offlineView;

    View loadLoseView;

    View emptyView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mReplyRecyclerView = null;
      target.mRefreshLoadMoreLayout = null;
      target.mFooterView = null;
      target.mProgressBar = null;
      // The anonymous listeners capture the target, so they are removed before the fields are
      // nulled, which stops the views from keeping the fragment reachable.
      offlineView.setOnClickListener(null);
      target.mOfflineView = null;
      loadLoseView.setOnClickListener(null);
      target.mLoadLoseView = null;
      emptyView.setOnClickListener(null);
      target.mEmptyView = null;
    }
  }
}
