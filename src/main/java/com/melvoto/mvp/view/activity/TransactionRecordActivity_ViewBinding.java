/*
 * Binds a MagicIndicator and a ViewPager on a TransactionRecordActivity, and routes clicks on the
 * action-bar back button to the activity's onClick. The back view is kept in a field because
 * unbind must detach the listener as well as null the view fields.
 */
package com.melvoto.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoto.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  private TransactionRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached.
   */
  private View backView;

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRecordActivity_ViewBinding(final TransactionRecordActivity target, View source) {
    this.target = target;

    View view;
    target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.id_fragment_magicIndicator, "field 'homeDetailsMagic'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_vp_fragmentContainer, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes the
    // clicked view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
    this.target = null;

    target.homeDetailsMagic = null;
    target.viewPager = null;

    // Removing the listener releases the anonymous listener's hold on the activity, which it
    // captured through the final target parameter.
    backView.setOnClickListener(null);
    backView = null;
  }
}
