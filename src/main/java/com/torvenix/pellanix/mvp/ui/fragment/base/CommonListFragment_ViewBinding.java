/*
 * Copies eight views from an inflated layout into the fields of a CommonListFragment, and clears
 * them again later. The constructor looks up each view by resource ID through
 * Utils.findRequiredViewAsType. That call fails when a view is missing or has a different type,
 * and the quoted field name in the call names the field in the error. Call unbind exactly once,
 * after the fragment's view goes away; from then on the fragment holds no reference to any of
 * these views.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;
import com.zhangkongapp.joke.pellanix.R;

public class CommonListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null here means the bindings have already been
   * cleared.
   */
  private CommonListFragment target;

  @UiThread
  public CommonListFragment_ViewBinding(CommonListFragment target, View source) {
    this.target = target;

    // All eight lookups run against the same source view, so every ID must exist in whatever
    // layout the fragment inflates.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_ptrv_fragment_commonList_recyclerView, "field 'recyclerView'", PullToRefreshRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_fragment_commonList_progressBar, "field 'progressBar'", CommonProgressBar.class);
    target.loadlose = Utils.findRequiredViewAsType(source, R.id.rankdetail_loadlose, "field 'loadlose'", LinearLayout.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.rankdetail_offline, "field 'offline'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyViewForOthers = Utils.findRequiredViewAsType(source, R.id.id_emptyView_no_record, "field 'emptyViewForOthers'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_main_scroll, "field 'scrollView'", RlmScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local first so its fields can still be cleared after this.target
    // is set to null.
    CommonListFragment target = this.target;
    // A second unbind call throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.loadlose = null;
    target.offline = null;
    target.emptyView = null;
    target.emptyViewForOthers = null;
    target.scrollView = null;
  }
}
