/*
 * Connects BmExpiredFragment's annotated fields and its onClick method to views in the inflated
 * layout, and undoes that again in unbind. The constructor finds each required view by id, casts
 * it where a field has a narrower type, and writes it straight into the fragment's package-visible
 * fields. The coupon header row and the retry button each get a debouncing listener that forwards
 * to onClick. unbind clears the fragment fields, which the fragment's null checks depend on, and
 * detaches both listeners.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmExpiredFragment_ViewBinding implements Unbinder {
  private BmExpiredFragment target;

  /**
   * Kept only so that unbind can remove the click listener later.
   */
  private View linearBmcouponView;

  /**
   * Kept for the same reason, for the retry button.
   */
  private View retryView;

  @UiThread
  public BmExpiredFragment_ViewBinding(final BmExpiredFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_activity_expired_progressBar, "field 'progressBar'", CommonProgressBar.class);
    // One lookup serves both the field and the click binding, and the description string is used
    // in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.linear_bmcoupon_expired, "field 'linear_bmcoupon' and method 'onClick'");
    target.linear_bmcoupon = Utils.castView(view, R.id.linear_bmcoupon_expired, "field 'linear_bmcoupon'", LinearLayout.class);
    linearBmcouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_card_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_expired_emptyView, "field 'emptyView'", LinearLayout.class);
    target.offlineView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_expired_offline, "field 'offlineView'", LinearLayout.class);
    target.bm_expired_txt_two = Utils.findRequiredViewAsType(source, R.id.bm_expired_txt_two, "field 'bm_expired_txt_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
    retryView = view;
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
    BmExpiredFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, onCardWrapLoaded's progressBar check and loadData's null checks
    // skip view work.
    target.progressBar = null;
    target.linear_bmcoupon = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.offlineView = null;
    target.bm_expired_txt_two = null;

    // Detaching the listeners stops clicks from reaching a fragment whose bindings are gone.
    linearBmcouponView.setOnClickListener(null);
    linearBmcouponView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
