/*
 * Assigns the four view fields of CashCouponAdapter.CashCouponVH from a coupon row by id and type,
 * and unbind sets them back to null.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class CashCouponAdapter$CashCouponVH_ViewBinding implements Unbinder {
  private CashCouponAdapter.CashCouponVH target;

  @UiThread
  public CashCouponAdapter$CashCouponVH_ViewBinding(CashCouponAdapter.CashCouponVH target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source lacks the id or the view has another
    // class, so a bad layout fails when the holder is built.
    target.mBmIconType = Utils.findRequiredViewAsType(source, R.id.bm_icon_type, "field 'mBmIconType'", ImageView.class);
    target.mBmCashcouponTitle = Utils.findRequiredViewAsType(source, R.id.bm_cashcoupon_title, "field 'mBmCashcouponTitle'", TextView.class);
    target.mBmCashcouponTime = Utils.findRequiredViewAsType(source, R.id.bm_cashcoupon_time, "field 'mBmCashcouponTime'", TextView.class);
    target.mBmCashcouponType = Utils.findRequiredViewAsType(source, R.id.bm_cashcoupon_type, "field 'mBmCashcouponType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashCouponAdapter.CashCouponVH target = this.target;
    // A second unbind call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views of the row.
    target.mBmIconType = null;
    target.mBmCashcouponTitle = null;
    target.mBmCashcouponTime = null;
    target.mBmCashcouponType = null;
  }
}
