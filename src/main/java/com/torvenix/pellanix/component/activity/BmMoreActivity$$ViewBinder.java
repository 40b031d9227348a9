/*
 * Binds BmMoreActivity's title view to its downloadBac field and returns an unbinder that sets
 * that field back to null.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.zhangkongapp.joke.pellanix.R;

public class BmMoreActivity$$ViewBinder<T extends BmMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The view lookup fails at once if the layout lacks home_detail_title. findRequiredView does
    // not return null.
    ViewUnbinder<T> unbinderHolder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_detail_title, "field 'downloadBac'");
    target.downloadBac = (BmHomepageDetailTitleView) finder.castView(view, R.id.home_detail_title, "field 'downloadBac'", BmHomepageDetailTitleView.class);
    return unbinderHolder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends BmMoreActivity> implements Unbinder{
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target makes a second unbind throw instead of running twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.downloadBac = null;
    }
  }
}
