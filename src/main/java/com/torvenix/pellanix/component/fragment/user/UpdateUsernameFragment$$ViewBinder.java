/*
 * Binds the two views of the username-update screen into the fragment's fields and later clears
 * them. bind looks up each view by its resource id, casts it to the field's type and assigns it,
 * then returns an unbinder that holds the fragment. Calling unbind on that unbinder sets both
 * fields back to null and releases the fragment reference, so it can run only once.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.design.widget.TextInputEditText;

import android.widget.TextView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class UpdateUsernameFragment$$ViewBinder<T extends UpdateUsernameFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the given field description when the layout
    // has no view with this id, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.id_et_fragment_updateUsername_inputUsername, "field 'inputUsernameEt'");
    target.inputUsernameEt = finder.castView(view, R.id.id_et_fragment_updateUsername_inputUsername, "field 'inputUsernameEt'", TextInputEditText.class);
    view = finder.findRequiredView(source, R.id.id_tv_fragment_updateUsername_showTelErr, "field 'showUsernameErrTv'");
    target.showUsernameErrTv = finder.castView(view, R.id.id_tv_fragment_updateUsername_showTelErr, "field 'showUsernameErrTv'", TextView.class);
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also releases their own extra
   * bindings.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends UpdateUsernameFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, rather than silently clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.inputUsernameEt = null;

      target.showUsernameErrTv = null;
    }
  }
}
