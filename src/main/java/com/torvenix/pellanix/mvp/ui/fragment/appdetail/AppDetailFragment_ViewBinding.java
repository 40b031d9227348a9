/*
 * Finds the three FrameLayout containers by id and stores them in AppDetailFragment's fields; the
 * constructor fails if any is missing. unbind sets the fields to null and throws on a second call.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class AppDetailFragment_ViewBinding implements Unbinder {
  private AppDetailFragment target;

  @UiThread
  public AppDetailFragment_ViewBinding(AppDetailFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it is a FrameLayout; the quoted field
    // name goes into the failure message.
    target.mFlAppdetailHead = Utils.findRequiredViewAsType(source, R.id.fl_appdetail_head, "field 'mFlAppdetailHead'", FrameLayout.class);
    target.mFlAppdetailOffer = Utils.findRequiredViewAsType(source, R.id.fl_appdetail_offer, "field 'mFlAppdetailOffer'", FrameLayout.class);
    target.mFlAppdetailCommunity = Utils.findRequiredViewAsType(source, R.id.fl_appdetail_community, "field 'mFlAppdetailCommunity'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailFragment target = this.target;
    // After the first unbind the target is null, so a repeated call fails here instead of clearing
    // the fields again.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mFlAppdetailHead = null;
    target.mFlAppdetailOffer = null;
    target.mFlAppdetailCommunity = null;
  }
}
