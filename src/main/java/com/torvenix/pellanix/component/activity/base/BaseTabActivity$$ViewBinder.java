/*
 * Butter Knife view binder for BaseTabActivity. bind looks up the view pager, the magic indicator
 * and the action bar in the source and casts each to its field type. It stores each on the target,
 * then returns an unbinder that nulls those three fields.
 */
package com.torvenix.pellanix.component.activity.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, so every layout used by a BaseTabActivity
    // subclass must contain all three views.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);

    // The action bar id comes from com.daasuu.ei.R, matching the R import in BaseTabActivity,
    // while the other two ids come from the app's own R class.
    view = finder.findRequiredView(source, com.daasuu.ei.R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, com.daasuu.ei.R.id.action_bar, "field 'mActionBar'", SyvimexActionBar.class);

    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends BaseTabActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here, because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mViewPager = null;
      target.mMagicIndicator = null;
      target.mActionBar = null;
    }
  }
}
