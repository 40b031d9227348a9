/*
 * Connects CommentFragment's three @BindView fields to views looked up by id in the source, and
 * returns an Unbinder that later sets them back to null; the releaser holds the target until
 * unbind(), which throws if called a second time.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.support.v7.widget.RecyclerView;

import android.widget.LinearLayout;

import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so it holds the same target whose fields are filled below;
    // createUnbinder is the hook for a subclass that needs a releaser clearing more fields.
    BindingReleaser<T> unbinder = createUnbinder(target);
    target.commentRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.comment_recycleView, "field 'commentRecycleView'"), R.id.comment_recycleView, "field 'commentRecycleView'", RecyclerView.class);
    target.commentRefresh = finder.castView((View) finder.findRequiredView(source, R.id.comment_refresh, "field 'commentRefresh'"), R.id.comment_refresh, "field 'commentRefresh'", RefreshLoadMoreLayout.class);
    target.commentLoadver = finder.castView((View) finder.findRequiredView(source, R.id.comment_loadover, "field 'commentLoadver'"), R.id.comment_loadover, "field 'commentLoadver'", LinearLayout.class);
    return unbinder;
  }

  protected BindingReleaser<T> createUnbinder(T target) {
    return new BindingReleaser<T>(target);
  }

  protected static class BindingReleaser<T extends CommentFragment> implements Unbinder {
    private T target;

    protected BindingReleaser(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; the target is dropped only after unbindFields, so
      // a repeated call fails here instead of touching stale fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.commentRecycleView = null;
      target.commentRefresh = null;
      target.commentLoadver = null;
    }
  }
}
