/*
 * Binds a CloudCommonListFragment by looking up six required views by resource id, casting each
 * one to its field type and storing it on the fragment. It then returns an unbinder that holds
 * that fragment. Calling unbind on the returned object sets the same six fields to null and drops
 * the reference, so a second unbind call throws.
 */
package com.torvenix.pellanix.component.fragment.cloud;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

public class CloudCommonListFragment$$ViewBinder<T extends CloudCommonListFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and castView throws if the view has
   * the wrong type. The quoted field name appears in those error messages. Each field is set on
   * its own, so the order of the lookups does not matter.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_ptrv_fragment_commonList_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_ptrv_fragment_commonList_recyclerView, "field 'recyclerView'", PullToRefreshRecyclerView.class);
    view = finder.findRequiredView(source, R.id.id_cpb_fragment_commonList_progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.id_cpb_fragment_commonList_progressBar, "field 'progressBar'", CommonProgressBar.class);
    view = finder.findRequiredView(source, R.id.rankdetail_loadlose, "field 'loadlose'");
    target.loadlose = finder.castView(view, R.id.rankdetail_loadlose, "field 'loadlose'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rankdetail_offline, "field 'offline'");
    target.offline = finder.castView(view, R.id.rankdetail_offline, "field 'offline'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.id_emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.id_emptyView, "field 'emptyView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.id_emptyView_no_record, "field 'emptyViewForOthers'");
    target.emptyViewForOthers = finder.castView(view, R.id.id_emptyView_no_record, "field 'emptyViewForOthers'", LinearLayout.class);
    return viewBinding;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends CloudCommonListFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run once, so a second call fails loudly instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind set, so the fragment holds no views after unbind.
     */
    protected void clearFields(T target) {
      target.recyclerView = null;
      target.progressBar = null;
      target.loadlose = null;
      target.offline = null;
      target.emptyView = null;
      target.emptyViewForOthers = null;
    }
  }
}
