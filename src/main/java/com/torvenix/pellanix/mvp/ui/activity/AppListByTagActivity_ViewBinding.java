/*
 * Wires AppListByTagActivity's title bar, list, progress bar, retry view and offline view by id,
 * and sends clicks on the retry view to onViewClicked through a debouncing listener. unbind clears
 * every bound field and the listener, and a second call throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.mvp.ui.view.GameDetailTitleView;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

public class AppListByTagActivity_ViewBinding implements Unbinder {
  private AppListByTagActivity target;

  private View loadloseView;

  @UiThread
  public AppListByTagActivity_ViewBinding(AppListByTagActivity target) {
    // Looks the views up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppListByTagActivity_ViewBinding(final AppListByTagActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, and names the field in the message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_appListByTag_actionBar, "field 'actionBar'", GameDetailTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_ptrr_activity_appListByTag_appList, "field 'recyclerView'", PullToRefreshRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_activity_appListByTag_progressBar, "field 'progressBar'", CommonProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rankdetail_loadlose, "field 'loadlose' and method 'onViewClicked'");
    target.loadlose = Utils.castView(view, R.id.rankdetail_loadlose, "field 'loadlose'", LinearLayout.class);
    loadloseView = view;
    // Debouncing means a quick double tap on the retry view sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The offline view gets no click handler; only the field is set.
    target.offline = Utils.findRequiredViewAsType(source, R.id.rankdetail_offline, "field 'offline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListByTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.loadlose = null;
    target.offline = null;

    // The listener is cleared through the saved view, since target.loadlose is already null at
    // this point.
    loadloseView.setOnClickListener(null);
    loadloseView = null;
  }
}
