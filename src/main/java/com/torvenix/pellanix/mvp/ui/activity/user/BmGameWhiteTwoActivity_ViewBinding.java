/*
 * Binds BmGameWhiteTwoActivity's action bar and confirm view from its layout and routes confirm
 * taps to onJumpGameWhite. unbind nulls those fields and removes the listener. It has the same
 * structure as the first screen's binding, minus the phone field.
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

public class BmGameWhiteTwoActivity_ViewBinding implements Unbinder {
  private BmGameWhiteTwoActivity target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View viewTwoConfirm;

  @UiThread
  public BmGameWhiteTwoActivity_ViewBinding(BmGameWhiteTwoActivity target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmGameWhiteTwoActivity_ViewBinding(final BmGameWhiteTwoActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.bar_game_two, "field 'actionBar'", SyvimexActionBar.class);
    // One lookup feeds both the field and the click handler, so a missing id reports both names.
    view = Utils.findRequiredView(source, R.id.tv_two_confirm, "field 'mTvTwoConfig' and method 'onJumpGameWhite'");
    target.mTvTwoConfig = Utils.castView(view, R.id.tv_two_confirm, "field 'mTvTwoConfig'", TextView.class);
    viewTwoConfirm = view;
    // Debounced so that quick repeated taps open the web view and set the flag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJumpGameWhite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BmGameWhiteTwoActivity target = this.target;
    // Throws if called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mTvTwoConfig = null;

    // Detaching the listener stops the view from referencing target after unbind.
    viewTwoConfirm.setOnClickListener(null);
    viewTwoConfirm = null;
  }
}
