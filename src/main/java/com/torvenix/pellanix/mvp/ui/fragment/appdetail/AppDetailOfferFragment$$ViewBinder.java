/*
 * Binds the single RecyclerView with id rv_appdetail_offer into the target fragment's
 * mRecyclerView and returns an unbinder that nulls it again. castView fails if the view found
 * under that id is not a RecyclerView.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.v7.widget.RecyclerView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class AppDetailOfferFragment$$ViewBinder<T extends AppDetailOfferFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AppDetailOfferFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_appdetail_offer, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_appdetail_offer, "field 'mRecyclerView'", RecyclerView.class);
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own unbinder.
   */
  protected AppDetailOfferFragmentUnbinder<T> createUnbinder(T target) {
    return new AppDetailOfferFragmentUnbinder<>(target);
  }

  protected static class AppDetailOfferFragmentUnbinder<T extends AppDetailOfferFragment> implements Unbinder {
    private T target;

    protected AppDetailOfferFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind target is null, so any later call throws here.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      // This is the only field bind sets, so it is the only one released.
      target.mRecyclerView = null;
    }
  }
}
