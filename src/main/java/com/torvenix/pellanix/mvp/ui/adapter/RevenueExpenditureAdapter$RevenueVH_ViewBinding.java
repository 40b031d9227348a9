/*
 * ButterKnife binding that sets the payment record holder's three text fields (content, time,
 * money) from the row view and nulls them in unbind(). Each lookup throws if the id is absent from
 * the layout or is not a TextView, so the row layout must contain all three.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class RevenueExpenditureAdapter$RevenueVH_ViewBinding implements Unbinder {
  private RevenueExpenditureAdapter.RevenueVH target;

  @UiThread
  public RevenueExpenditureAdapter$RevenueVH_ViewBinding(RevenueExpenditureAdapter.RevenueVH target,
      View source) {
    this.target = target;

    target.mBmPayrecordCotent = Utils.findRequiredViewAsType(source, R.id.bm_payrecord_cotent, "field 'mBmPayrecordCotent'", TextView.class);
    target.mBmPayrecordTime = Utils.findRequiredViewAsType(source, R.id.bm_payrecord_time, "field 'mBmPayrecordTime'", TextView.class);
    target.mBmPayrecordMoney = Utils.findRequiredViewAsType(source, R.id.bm_payrecord_money, "field 'mBmPayrecordMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueExpenditureAdapter.RevenueVH target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBmPayrecordCotent = null;
    target.mBmPayrecordTime = null;
    target.mBmPayrecordMoney = null;
  }
}
