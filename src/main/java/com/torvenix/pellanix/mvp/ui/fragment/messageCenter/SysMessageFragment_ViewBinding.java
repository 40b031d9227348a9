package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Binds the views of SysMessageFragment and its retry taps on the failed, offline and empty views.
 */
public class SysMessageFragment_ViewBinding implements Unbinder {
  private SysMessageFragment target;

  private View loadLoseView;
  private View offlineView;
  private View emptyView;

  @UiThread
  public SysMessageFragment_ViewBinding(final SysMessageFragment target, View source) {
    this.target = target;

    DebouncingOnClickListener retry = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    loadLoseView = Utils.findRequiredView(source, R.id.id_bab_recyclerView_fragment_loadlose, "field 'mLoadLoseView' and method 'onViewClicked'");
    target.mLoadLoseView = Utils.castView(loadLoseView, R.id.id_bab_recyclerView_fragment_loadlose, "field 'mLoadLoseView'", LinearLayout.class);
    loadLoseView.setOnClickListener(retry);
    emptyView = Utils.findRequiredView(source, R.id.id_bab_recyclerView_fragment_emptyView, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = Utils.castView(emptyView, R.id.id_bab_recyclerView_fragment_emptyView, "field 'mEmptyView'", LinearLayout.class);
    emptyView.setOnClickListener(retry);
    offlineView = Utils.findRequiredView(source, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView' and method 'onViewClicked'");
    target.mOfflineView = Utils.castView(offlineView, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView'", LinearLayout.class);
    offlineView.setOnClickListener(retry);
    target.mFooterView = Utils.findRequiredViewAsType(source, R.id.loadover, "field 'mFooterView'", LinearLayout.class);
    target.mRefreshLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'", RefreshLoadMoreLayout.class);
    target.mBmMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_fragment, "field 'mBmMessageRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'", CommonProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLoseView = null;
    target.mEmptyView = null;
    target.mOfflineView = null;
    target.mFooterView = null;
    target.mRefreshLoadMoreLayout = null;
    target.mBmMessageRecyclerView = null;
    target.mProgressBar = null;

    loadLoseView.setOnClickListener(null);
    loadLoseView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
