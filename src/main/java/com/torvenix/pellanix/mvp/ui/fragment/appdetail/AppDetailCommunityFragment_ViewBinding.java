/*
 * Binds AppDetailCommunityFragment's four view fields by resource id and routes clicks on the
 * "more" label to its onViewClicked method. The constructor fails if any required view is missing
 * from the source view. unbind sets the fields to null, detaches the click listener, and throws if
 * it is called twice.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class AppDetailCommunityFragment_ViewBinding implements Unbinder {
  private AppDetailCommunityFragment target;

  /**
   * Keeps the clicked view so that unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View moreView;

  @UiThread
  public AppDetailCommunityFragment_ViewBinding(final AppDetailCommunityFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_appdetail_community, "field 'mRecyclerView'", RecyclerView.class);
    target.mLl_content = Utils.findRequiredViewAsType(source, R.id.ll_appcommunity, "field 'mLl_content'", LinearLayout.class);
    target.mLl_top = Utils.findRequiredViewAsType(source, R.id.ll_appcommunity_top, "field 'mLl_top'", LinearLayout.class);
    // The same view is looked up once and used both for the mTv_more field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_appcommunity_more, "field 'mTv_more' and method 'onViewClicked'");
    target.mTv_more = Utils.castView(view, R.id.tv_appcommunity_more, "field 'mTv_more'", TextView.class);
    moreView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap posts only one "more" event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailCommunityFragment target = this.target;
    // The target is cleared on the first call, so a second unbind reaches this throw.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mRecyclerView = null;
    target.mLl_content = null;
    target.mLl_top = null;
    target.mTv_more = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
