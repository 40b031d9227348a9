/*
 * Looks up three FrameLayout containers (head, offer and community) by id in the source and stores
 * them in the target fragment's fields, returning an unbinder that clears them again. Since
 * findRequiredView fails on a missing id, bind stops at the first absent view rather than leaving
 * a field null. No listeners are attached here, so unbinding only nulls fields.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.widget.FrameLayout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class AppDetailFragment$$ViewBinder<T extends AppDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and returned once all three fields are set.
    AppDetailFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fl_appdetail_head, "field 'mFlAppdetailHead'");
    target.mFlAppdetailHead = finder.castView(view, R.id.fl_appdetail_head, "field 'mFlAppdetailHead'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.fl_appdetail_offer, "field 'mFlAppdetailOffer'");
    target.mFlAppdetailOffer = finder.castView(view, R.id.fl_appdetail_offer, "field 'mFlAppdetailOffer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.fl_appdetail_community, "field 'mFlAppdetailCommunity'");
    target.mFlAppdetailCommunity = finder.castView(view, R.id.fl_appdetail_community, "field 'mFlAppdetailCommunity'", FrameLayout.class);
    return unbinder;
  }

  protected AppDetailFragmentUnbinder<T> createUnbinder(T target) {
    return new AppDetailFragmentUnbinder<>(target);
  }

  protected static class AppDetailFragmentUnbinder<T extends AppDetailFragment> implements Unbinder {
    private T target;

    protected AppDetailFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Release sets target to null, so a second unbind throws here instead of clearing the fields
      // again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      // Dropping these references leaves the fragment holding none of the views it bound.
      target.mFlAppdetailHead = null;
      target.mFlAppdetailOffer = null;
      target.mFlAppdetailCommunity = null;
    }
  }
}
