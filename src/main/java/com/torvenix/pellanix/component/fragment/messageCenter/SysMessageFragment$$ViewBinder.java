/*
 * Binds the views of a SysMessageFragment layout to its fields, wires three of them to its
 * onViewClicked handler, and returns an unbinder that undoes the binding. bind finds each view by
 * id through the Finder, casts it to the field's type and stores it on the target. The three
 * clickable views are also kept on the FragmentUnbinder, so unbind can detach their listeners
 * before it nulls every field. unbind may run only once for each bind.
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

public class SysMessageFragment$$ViewBinder<T extends SysMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded on it as soon
    // as it is found.
    FragmentUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails with the given description if the id is absent from source, and
    // castView fails if the view is not a RecyclerView, so a layout without these views breaks
    // binding at once rather than leaving a null field.
    target.mBmMessageRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_fragment, "field 'mBmMessageRecyclerView'"), R.id.recyclerView_fragment, "field 'mBmMessageRecyclerView'", RecyclerView.class);
    target.mRefreshLoadMoreLayout = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'"), R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'", RefreshLoadMoreLayout.class);
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'"), R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'", CommonProgressBar.class);
    View view;
    // One local is reused for the three clickable views; each is found, cast, recorded on the
    // unbinder and given its listener before the next lookup overwrites it.
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView' and method 'onViewClicked'");
    target.mOfflineView = finder.castView(view, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView'", LinearLayout.class);
    unbinder.offlineView = view;
    // DebouncingOnClickListener drops a click that closely follows another; all three listeners
    // call the same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_loadlose, "field 'mLoadLoseView' and method 'onViewClicked'");
    target.mLoadLoseView = finder.castView(view, R.id.id_bab_recyclerView_fragment_loadlose, "field 'mLoadLoseView'", LinearLayout.class);
    unbinder.loadLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_emptyView, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = finder.castView(view, R.id.id_bab_recyclerView_fragment_emptyView, "field 'mEmptyView'", LinearLayout.class);
    unbinder.emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The footer gets no listener, so it is not kept on the unbinder.
    target.mFooterView = finder.castView((View) finder.findRequiredView(source, R.id.loadover, "field 'mFooterView'"), R.id.loadover, "field 'mFooterView'", LinearLayout.class);
    return unbinder;
  }

  /**
   * Being protected, this lets a subclass of the binder return its own FragmentUnbinder subclass.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the target and the listener-bearing views from bind until unbind.
   */
  protected static class FragmentUnbinder<T extends SysMessageFragment> implements Unbinder {
    private T fragment;
    View offlineView;
    View loadLoseView;
    View emptyView;

    protected FragmentUnbinder(T target) {
      this.fragment = target;
    }

    @Override
    public final void unbind() {
      // fragment is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(fragment);
      fragment = null;
    }

    /**
     * Listeners are dropped through the views stored at bind time rather than through the
     * fragment's fields, so this relies on bind having finished and set all three.
     */
    protected void clearFields(T target) {
      target.mBmMessageRecyclerView = null;
      target.mRefreshLoadMoreLayout = null;
      target.mProgressBar = null;

      offlineView.setOnClickListener(null);
      target.mOfflineView = null;
      loadLoseView.setOnClickListener(null);
      target.mLoadLoseView = null;
      emptyView.setOnClickListener(null);
      target.mEmptyView = null;

      target.mFooterView = null;
    }
  }
}
