/*
 * Binds the fragment's offer FrameLayout from the inflated view when constructed and clears it on
 * unbind. The lookup throws if the layout lacks fl_appdetail_offer or that view is not a
 * FrameLayout. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class AppShareDetailFragment_ViewBinding implements Unbinder {
  private AppShareDetailFragment target;

  @UiThread
  public AppShareDetailFragment_ViewBinding(AppShareDetailFragment target, View source) {
    this.target = target;

    target.appdetailOffer = Utils.findRequiredViewAsType(source, R.id.fl_appdetail_offer, "field 'appdetailOffer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appdetailOffer = null;
  }
}
