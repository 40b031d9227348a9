/*
 * Binds four views from the layout into the target fragment's fields and routes debounced clicks
 * on the "more" text view to the fragment's onViewClicked. bind looks each view up by id through
 * the Finder, which fails when a required view is absent, casts it to the field's type and returns
 * an unbinder holding the target. Calling unbind later nulls those fields and detaches the click
 * listener; a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.v7.widget.RecyclerView;

import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class AppDetailCommunityFragment$$ViewBinder<T extends AppDetailCommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CommunityFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_appdetail_community, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_appdetail_community, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.ll_appcommunity, "field 'mLl_content'");
    target.mLl_content = finder.castView(view, R.id.ll_appcommunity, "field 'mLl_content'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_appcommunity_top, "field 'mLl_top'");
    target.mLl_top = finder.castView(view, R.id.ll_appcommunity_top, "field 'mLl_top'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.tv_appcommunity_more, "field 'mTv_more' and method 'onViewClicked'");
    target.mTv_more = finder.castView(view, R.id.tv_appcommunity_more, "field 'mTv_more'", TextView.class);
    // The clicked view is kept on the unbinder so releaseViews can detach its listener later,
    // after the target's own field has been cleared.
    unbinder.clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder subclass.
   */
  protected CommunityFragmentUnbinder<T> createUnbinder(T target) {
    return new CommunityFragmentUnbinder<>(target);
  }

  protected static class CommunityFragmentUnbinder<T extends AppDetailCommunityFragment> implements Unbinder {
    View clickableView;

    private T target;

    protected CommunityFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind is one-shot: target is nulled after release, so a second call lands here.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mLl_content = null;
      target.mLl_top = null;
      // Removing the listener drops the anonymous DebouncingOnClickListener, which captures the
      // target fragment.
      clickableView.setOnClickListener(null);
      target.mTv_more = null;
    }
  }
}
