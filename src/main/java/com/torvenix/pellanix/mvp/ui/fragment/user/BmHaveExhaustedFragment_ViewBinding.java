/*
 * Connects BmHaveExhaustedFragment's annotated fields and its onClick method to views in the
 * inflated layout, and releases them in unbind. The constructor finds each required view by id and
 * writes it straight into the fragment's package-visible fields. The card header row, the coupon
 * header row and the retry button each get a debouncing listener that forwards to onClick, which
 * tells the three apart by view id. unbind nulls every bound field, which the fragment's null
 * checks rely on, and detaches the three listeners from the views it kept.
 */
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

public class BmHaveExhaustedFragment_ViewBinding implements Unbinder {
  private BmHaveExhaustedFragment target;

  /**
   * Each of these three view fields holds a view that has a click listener, so that unbind can
   * detach it.
   */
  private View linearBmcardView;

  private View linearBmcouponView;

  private View retryView;

  @UiThread
  public BmHaveExhaustedFragment_ViewBinding(final BmHaveExhaustedFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_activity_haveexhausted_progressBar, "field 'progressBar'", CommonProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_haveexhausted_emptyView, "field 'emptyView'", LinearLayout.class);
    target.offlineView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_haveexhausted_offline, "field 'offlineView'", LinearLayout.class);
    target.mBmCardwrapCount = Utils.findRequiredViewAsType(source, R.id.bm_cardwrap_count_two, "field 'mBmCardwrapCount'", TextView.class);
    target.mBmCardwrapRecyitem = Utils.findRequiredViewAsType(source, R.id.bm_cardwrap_recyitem_two, "field 'mBmCardwrapRecyitem'", RecyclerView.class);
    target.mBmCouponTxt = Utils.findRequiredViewAsType(source, R.id.bm_coupon_txt_two, "field 'mBmCouponTxt'", TextView.class);
    target.mBmCouponRecy = Utils.findRequiredViewAsType(source, R.id.bm_coupon_recycler_two, "field 'mBmCouponRecy'", RecyclerView.class);
    // One lookup fills the linear_bmcard field and also receives the click binding. The
    // description string is used in the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.linear_bmcard_have, "field 'linear_bmcard' and method 'onClick'");
    target.linear_bmcard = Utils.castView(view, R.id.linear_bmcard_have, "field 'linear_bmcard'", LinearLayout.class);
    linearBmcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound the same way as the card row. onClick tells the two rows apart by their ids.
    view = Utils.findRequiredView(source, R.id.linear_bmcoupon_have, "field 'linear_bmcoupon' and method 'onClick'");
    target.linear_bmcoupon = Utils.castView(view, R.id.linear_bmcoupon_have, "field 'linear_bmcoupon'", LinearLayout.class);
    linearBmcouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain View with no cast and no listener, because the fragment only changes its visibility.
    target.view_coupon_status = Utils.findRequiredView(source, R.id.view_coupon_status, "field 'view_coupon_status'");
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
    BmHaveExhaustedFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, onCardWrapLoaded's progressBar check and loadData's null checks skip view work.
    target.progressBar = null;
    target.emptyView = null;
    target.offlineView = null;
    target.mBmCardwrapCount = null;
    target.mBmCardwrapRecyitem = null;
    target.mBmCouponTxt = null;
    target.mBmCouponRecy = null;
    target.linear_bmcard = null;
    target.linear_bmcoupon = null;
    target.view_coupon_status = null;

    // Detaching all three listeners means clicks no longer reach a fragment whose fields are
    // cleared.
    linearBmcardView.setOnClickListener(null);
    linearBmcardView = null;
    linearBmcouponView.setOnClickListener(null);
    linearBmcouponView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
