/*
 * Wires a debounced click on the feedback view to AppDetailHeadFragment's report method; no view
 * fields are bound. unbind removes the listener and throws if called twice.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class AppDetailHeadFragment_ViewBinding implements Unbinder {
  private AppDetailHeadFragment target;

  /**
   * Held only so unbind can detach the listener, since the fragment keeps no field for this view.
   */
  private View feedbackView;

  @UiThread
  public AppDetailHeadFragment_ViewBinding(final AppDetailHeadFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup, so a layout without the feedback view fails when the binding is created.
    view = Utils.findRequiredView(source, R.id.app_detail_feedback, "method 'report'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailHeadFragment target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
