/*
 * Binds the six views of RewardRecordActivity into its fields by id and clears them again in
 * unbind; no click handlers are attached here.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

public class RewardRecordActivity_ViewBinding implements Unbinder {
  private RewardRecordActivity target;

  @UiThread
  public RewardRecordActivity_ViewBinding(RewardRecordActivity target) {
    // Looks the ids up from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardRecordActivity_ViewBinding(RewardRecordActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an exception naming the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_reward_recyclerView, "field 'recyclerView'", PullToRefreshRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_activity_reward_progressBar, "field 'progressBar'", CommonProgressBar.class);
    target.offlineView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_reward_offline, "field 'offlineView'", LinearLayout.class);
    target.loadlose = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_reward_loadlose, "field 'loadlose'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_reward_emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRecordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.actionBar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.offlineView = null;
    target.loadlose = null;
    target.emptyView = null;
  }
}
