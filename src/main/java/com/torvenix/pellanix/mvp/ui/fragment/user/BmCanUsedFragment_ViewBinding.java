package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Connects the fragment's annotated fields to views in the inflated layout and routes taps on the
 * two headers and the retry view to the fragment's onClick. The constructor finds each view,
 * assigns its field and keeps the three clickable views so unbind can remove their listeners.
 * unbind nulls every field, detaches those listeners and refuses a second call.
 */
public class BmCanUsedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings are already
   * gone.
   */
  private BmCanUsedFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment also keeps this view in
   * linear_bmcard, and the coupon header is handled the same way.
   */
  private View viewLinearBmcard;

  private View viewLinearBmcoupon;

  private View viewRetry;

  @UiThread
  public BmCanUsedFragment_ViewBinding(final BmCanUsedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested class, so a
    // layout mismatch fails during binding rather than later.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_activity_canused_progressBar, "field 'progressBar'", CommonProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_canused_emptyView, "field 'emptyView'", LinearLayout.class);
    target.offlineView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_canused_offline, "field 'offlineView'", LinearLayout.class);
    target.mBmCardwrapCount = Utils.findRequiredViewAsType(source, R.id.bm_cardwrap_count, "field 'mBmCardwrapCount'", TextView.class);
    target.mBmCardwrapRecyitem = Utils.findRequiredViewAsType(source, R.id.bm_cardwrap_recyitem, "field 'mBmCardwrapRecyitem'", RecyclerView.class);
    target.mBmCouponTxt = Utils.findRequiredViewAsType(source, R.id.bm_coupon_txt, "field 'mBmCouponTxt'", TextView.class);
    target.mBmCouponRecy = Utils.findRequiredViewAsType(source, R.id.bm_coupon_recycler, "field 'mBmCouponRecy'", RecyclerView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.linear_bmcard, "field 'linear_bmcard' and method 'onClick'");
    target.linear_bmcard = Utils.castView(view, R.id.linear_bmcard, "field 'linear_bmcard'", LinearLayout.class);
    viewLinearBmcard = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not start
    // two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_bmcoupon, "field 'linear_bmcoupon' and method 'onClick'");
    target.linear_bmcoupon = Utils.castView(view, R.id.linear_bmcoupon, "field 'linear_bmcoupon'", LinearLayout.class);
    viewLinearBmcoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is needed because the field is declared as a plain View.
    target.view_cardwrap_status = Utils.findRequiredView(source, R.id.view_cardwrap_status, "field 'view_cardwrap_status'");
    // The retry view comes from com.torvenix.forum's R and has no field. It is kept only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BmCanUsedFragment target = this.target;
    // A repeat unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.emptyView = null;
    target.offlineView = null;
    target.mBmCardwrapCount = null;
    target.mBmCardwrapRecyitem = null;
    target.mBmCouponTxt = null;
    target.mBmCouponRecy = null;
    target.linear_bmcard = null;
    target.linear_bmcoupon = null;
    target.view_cardwrap_status = null;

    // The listeners are removed so the views no longer call onClick on a fragment whose view
    // fields are now null.
    viewLinearBmcard.setOnClickListener(null);
    viewLinearBmcard = null;
    viewLinearBmcoupon.setOnClickListener(null);
    viewLinearBmcoupon = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
