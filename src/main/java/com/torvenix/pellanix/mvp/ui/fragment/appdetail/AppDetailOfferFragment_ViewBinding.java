/*
 * Finds the offer RecyclerView by id and stores it in AppDetailOfferFragment's field, failing if
 * it is missing. unbind sets the field to null and throws on a second call.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class AppDetailOfferFragment_ViewBinding implements Unbinder {
  private AppDetailOfferFragment target;

  @UiThread
  public AppDetailOfferFragment_ViewBinding(AppDetailOfferFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_appdetail_offer, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailOfferFragment target = this.target;
    // The first unbind clears the target, so calling it again throws here.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mRecyclerView = null;
  }
}
