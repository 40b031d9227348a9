/*
 * Binds the male, female and selector views of the sex-editing layout onto an UpdateSexFragment by
 * resource id, and returns an unbinder that later sets those same three fields back to null. bind
 * has to run before the fragment touches the views, and the returned unbinder can be used once.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class UpdateSexFragment$$ViewBinder<T extends UpdateSexFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    SexFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.maleRb = finder.castView(finder.findRequiredView(source, R.id.id_rb_fragment_updateSex_male, "field 'maleRb'"), R.id.id_rb_fragment_updateSex_male, "field 'maleRb'", AppCompatRadioButton.class);
    target.femaleRb = finder.castView(finder.findRequiredView(source, R.id.id_rb_fragment_updateSex_female, "field 'femaleRb'"), R.id.id_rb_fragment_updateSex_female, "field 'femaleRb'", AppCompatRadioButton.class);
    target.sexSelectorRg = finder.castView(finder.findRequiredView(source, R.id.id_rg_fragment_updateSex_selector, "field 'sexSelectorRg'"), R.id.id_rg_fragment_updateSex_selector, "field 'sexSelectorRg'", RadioGroup.class);
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder whose releaseFields clears more fields.
   */
  protected SexFragmentUnbinder<T> createUnbinder(T target) {
    return new SexFragmentUnbinder<T>(target);
  }

  protected static class SexFragmentUnbinder<T extends UpdateSexFragment> implements Unbinder {
    private T target;

    protected SexFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call fails here instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    protected void releaseFields(T target) {
      target.maleRb = null;
      target.femaleRb = null;
      target.sexSelectorRg = null;
    }
  }
}
