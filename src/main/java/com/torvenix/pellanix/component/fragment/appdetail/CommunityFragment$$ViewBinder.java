/*
 * Butter Knife view binding for CommunityFragment. bind finds the required rv_community view in
 * the source, casts it into the target's mRecyclerView and returns an unbinder that holds the
 * target. Calling unbind nulls that field and drops the target, so a second unbind on the same
 * instance throws.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_community, "field \'mRecyclerView\'"), R.id.rv_community, "field \'mRecyclerView\'", RecyclerView.class);
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends CommunityFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so each instance can unbind only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      this.target = null;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
    }
  }
}
