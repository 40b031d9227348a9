/*
 * Connects the recovery-record screen's action bar, two count labels, RecyclerView and
 * SmartRefreshLayout to fields of a RecoveryRecordActivity through ButterKnife, and clears those
 * fields on unbind. It uses the androidx annotation and RecyclerView types.
 */
package com.melvoto.mvp.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecoveryRecordActivity_ViewBinding implements Unbinder {
  private RecoveryRecordActivity target;

  @UiThread
  public RecoveryRecordActivity_ViewBinding(RecoveryRecordActivity target) {
    // Delegates to the two-argument constructor with the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryRecordActivity_ViewBinding(RecoveryRecordActivity target, View source) {
    this.target = target;

    // The view is checked against the SyvimexActionBar type. Any other view class under this id
    // makes the lookup throw.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    // The two TextViews and the RecyclerView are all required. A layout missing any of them aborts
    // construction with an IllegalStateException that names the field.
    target.tvRecyclingTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_recycling_trumpet_count, "field 'tvRecyclingTrumpetCount'", TextView.class);
    target.tvGetEightCoins = Utils.findRequiredViewAsType(source, R.id.tv_get_eight_coins, "field 'tvGetEightCoins'", TextView.class);
    target.recoveryRecycleView = Utils.findRequiredViewAsType(source, R.id.recovery_recycleView, "field 'recoveryRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryRecordActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
    // Setting target to null here is what makes a second unbind throw.
    this.target = null;

    target.actionBar = null;
    target.tvRecyclingTrumpetCount = null;
    target.tvGetEightCoins = null;
    target.recoveryRecycleView = null;
    target.refreshLayout = null;
  }
}
