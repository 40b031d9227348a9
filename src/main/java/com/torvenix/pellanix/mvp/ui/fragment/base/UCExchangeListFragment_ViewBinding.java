/*
 * Copies the six list and state views of an UCExchangeListFragment out of its inflated layout, and
 * clears them again later. Unlike the CommonListFragment binding, it binds no refresh layout or
 * scroll view. Each lookup goes through Utils.findRequiredViewAsType, so a missing or mistyped
 * view fails at binding time. unbind may run only once, and a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

public class UCExchangeListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null means the bindings have already been cleared.
   */
  private UCExchangeListFragment target;

  @UiThread
  public UCExchangeListFragment_ViewBinding(UCExchangeListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_ptrv_fragment_commonList_recyclerView, "field 'recyclerView'", PullToRefreshRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_fragment_commonList_progressBar, "field 'progressBar'", CommonProgressBar.class);
    target.loadlose = Utils.findRequiredViewAsType(source, R.id.rankdetail_loadlose, "field 'loadlose'", LinearLayout.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.rankdetail_offline, "field 'offline'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyViewForOthers = Utils.findRequiredViewAsType(source, R.id.id_emptyView_no_record, "field 'emptyViewForOthers'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UCExchangeListFragment target = this.target;
    // A repeated unbind throws IllegalStateException instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.loadlose = null;
    target.offline = null;
    target.emptyView = null;
    target.emptyViewForOthers = null;
  }
}
