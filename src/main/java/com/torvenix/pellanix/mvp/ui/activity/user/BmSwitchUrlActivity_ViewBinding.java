package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Binds the action bar, the four address rows (text and check box) and the switch button.
 */
public class BmSwitchUrlActivity_ViewBinding implements Unbinder {
  private BmSwitchUrlActivity target;

  @UiThread
  public BmSwitchUrlActivity_ViewBinding(BmSwitchUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmSwitchUrlActivity_ViewBinding(BmSwitchUrlActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.mTvProductUrl = Utils.findRequiredViewAsType(source, R.id.tv_product_url, "field 'mTvProductUrl'", TextView.class);
    target.mCbProductUrl = Utils.findRequiredViewAsType(source, R.id.cb_product_url, "field 'mCbProductUrl'", CheckBox.class);
    target.mTvReleaseUrl = Utils.findRequiredViewAsType(source, R.id.tv_release_url, "field 'mTvReleaseUrl'", TextView.class);
    target.mCbReleaseUrl = Utils.findRequiredViewAsType(source, R.id.cb_release_url, "field 'mCbReleaseUrl'", CheckBox.class);
    target.mTvJoinUrl = Utils.findRequiredViewAsType(source, R.id.tv_join_url, "field 'mTvJoinUrl'", TextView.class);
    target.mCbJoinUrl = Utils.findRequiredViewAsType(source, R.id.cb_join_url, "field 'mCbJoinUrl'", CheckBox.class);
    target.mTvTestUrl = Utils.findRequiredViewAsType(source, R.id.tv_test_url, "field 'mTvTestUrl'", TextView.class);
    target.mCbTestUrl = Utils.findRequiredViewAsType(source, R.id.cb_test_url, "field 'mCbTestUrl'", CheckBox.class);
    target.mBtnSwitchUrl = Utils.findRequiredViewAsType(source, R.id.btn_switch_url, "field 'mBtnSwitchUrl'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmSwitchUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mTvProductUrl = null;
    target.mCbProductUrl = null;
    target.mTvReleaseUrl = null;
    target.mCbReleaseUrl = null;
    target.mTvJoinUrl = null;
    target.mCbJoinUrl = null;
    target.mTvTestUrl = null;
    target.mCbTestUrl = null;
    target.mBtnSwitchUrl = null;
  }
}
