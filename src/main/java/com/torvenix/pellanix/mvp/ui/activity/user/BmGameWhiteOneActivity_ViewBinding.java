/*
 * Binds BmGameWhiteOneActivity's annotated fields to views in its layout and wires the confirm
 * view's click to onJumpTwo. unbind undoes all of it. Lookups go through ButterKnife's Utils,
 * which throws an exception naming the field when a required id is absent, so the layout and the
 * annotations must stay in step.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmGameWhiteOneActivity_ViewBinding implements Unbinder {
  private BmGameWhiteOneActivity target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  private View viewOneConfirm;

  @UiThread
  public BmGameWhiteOneActivity_ViewBinding(BmGameWhiteOneActivity target) {
    // For an activity, the whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmGameWhiteOneActivity_ViewBinding(final BmGameWhiteOneActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.bar_game_one, "field 'actionBar'", SyvimexActionBar.class);
    target.mTvOnePhone = Utils.findRequiredViewAsType(source, R.id.tv_one_phone, "field 'mTvOnePhone'", TextView.class);
    // This single lookup serves both the field and the click method, and its description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_one_confirm, "field 'mTvOneConfirm' and method 'onJumpTwo'");
    target.mTvOneConfirm = Utils.castView(view, R.id.tv_one_confirm, "field 'mTvOneConfirm'", TextView.class);
    viewOneConfirm = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // starts the second screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJumpTwo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BmGameWhiteOneActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mTvOnePhone = null;
    target.mTvOneConfirm = null;

    // Clearing the listener drops its hold on target, so the view no longer keeps the activity
    // reachable.
    viewOneConfirm.setOnClickListener(null);
    viewOneConfirm = null;
  }
}
