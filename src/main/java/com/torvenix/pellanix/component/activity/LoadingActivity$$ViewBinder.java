/*
 * Binds the four loading-screen views of a LoadingActivity by resource ID and returns an unbinder
 * that clears them again. bind looks up each required view through the Finder, casts it to the
 * field's widget type and stores it on the target. The returned BindingUnbinder keeps the target
 * until unbind nulls the same four fields, then drops its reference, so each bind allows exactly
 * one unbind.
 */
package com.torvenix.pellanix.component.activity;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup; createUnbinder is protected, so a subclass can
    // return its own BindingUnbinder.
    LoadingActivity$$ViewBinder.BindingUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view is required: the field name is passed as the description for the lookup and the
    // cast, and castView checks the widget type. The same pattern repeats for the next three
    // fields.
    target.idTvActivityLoadingCopyright = finder.castView(view = finder.findRequiredView(source, R.id.id_tv_activityLoading_copyright, "field 'idTvActivityLoadingCopyright'"), R.id.id_tv_activityLoading_copyright, "field 'idTvActivityLoadingCopyright'", TextView.class);
    target.downloadProgressBar = finder.castView(view = finder.findRequiredView(source, R.id.id_tv_activityLoading_progress, "field 'downloadProgressBar'"), R.id.id_tv_activityLoading_progress, "field 'downloadProgressBar'", ProgressBar.class);
    target.downloadPercentTv = finder.castView(view = finder.findRequiredView(source, R.id.id_tv_activityLoading_percent, "field 'downloadPercentTv'"), R.id.id_tv_activityLoading_percent, "field 'downloadPercentTv'", TextView.class);
    target.progressContainer = finder.castView(view = finder.findRequiredView(source, R.id.id_ll_activityLoading_progressContainer, "field 'progressContainer'"), R.id.id_ll_activityLoading_progressContainer, "field 'progressContainer'", LinearLayout.class);
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder(target);
  }

  protected static class BindingUnbinder<T extends LoadingActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields bind assigned, so updateProgress's null checks see the views
     * as gone.
     */
    protected void clearBindings(T target) {
      target.idTvActivityLoadingCopyright = null;
      target.downloadProgressBar = null;
      target.downloadPercentTv = null;
      target.progressContainer = null;
    }
  }
}
