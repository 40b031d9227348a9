/*
 * Binds the four views of a cash-coupon row holder to its fields and returns an unbinder that
 * clears them again. bind looks up each required view by resource id in the source, casts it to
 * the field's class and assigns it. The returned unbinder keeps the target until unbind runs.
 * unbind nulls the same four fields and then drops the target, so each binding can be released
 * once.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class CashCouponAdapter$CashCouponVH$$ViewBinder<T extends CashCouponAdapter.CashCouponVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup and only captures the target; the fields it clears
    // are the ones filled below.
    CashCouponVHUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: find the view by id in the source, then cast it to the field's
    // class; the quoted string names the field in any error the finder reports.
    view = finder.findRequiredView(source, R.id.bm_icon_type, "field 'mBmIconType'");
    target.mBmIconType = finder.castView(view, R.id.bm_icon_type, "field 'mBmIconType'", ImageView.class);
    view = finder.findRequiredView(source, R.id.bm_cashcoupon_title, "field 'mBmCashcouponTitle'");
    target.mBmCashcouponTitle = finder.castView(view, R.id.bm_cashcoupon_title, "field 'mBmCashcouponTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.bm_cashcoupon_time, "field 'mBmCashcouponTime'");
    target.mBmCashcouponTime = finder.castView(view, R.id.bm_cashcoupon_time, "field 'mBmCashcouponTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.bm_cashcoupon_type, "field 'mBmCashcouponType'");
    target.mBmCashcouponType = finder.castView(view, R.id.bm_cashcoupon_type, "field 'mBmCashcouponType'", TextView.class);
    return unbinder;
  }

  protected CashCouponVHUnbinder<T> createUnbinder(T target) {
    return new CashCouponVHUnbinder<T>(target);
  }

  protected static class CashCouponVHUnbinder<T extends CashCouponAdapter.CashCouponVH> implements Unbinder {
    private T target;

    protected CashCouponVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so a second unbind on the same binding ends here
      // with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns; a view added to bind needs a matching line
     * here or the holder keeps a reference to it.
     */
    protected void releaseViews(T target) {
      target.mBmIconType = null;
      target.mBmCashcouponTitle = null;
      target.mBmCashcouponTime = null;
      target.mBmCashcouponType = null;
    }
  }
}
