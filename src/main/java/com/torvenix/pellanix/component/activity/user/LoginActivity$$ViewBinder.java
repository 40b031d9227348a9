/*
 * Wires LoginActivity's layout views into the activity. bind finds each required view by resource
 * id, casts it to its field's type and assigns it to the target. For the five clickable views it
 * also attaches a debouncing listener that forwards to the activity's single onClick. The
 * BindingHolder it returns keeps those five views, so a later unbind can detach their listeners
 * and null the activity's fields. bind must run before any of those fields is used, and unbind may
 * be called once per binding.
 */
package com.torvenix.pellanix.component.activity.user;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

/**
 * Typed on T extends LoginActivity so the binder also accepts subclasses; it writes the activity's
 * fields directly, so those fields must be visible within this package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created first so each clickable view can be recorded in it as soon as it is
    // found; a subclass can override createBinding to supply its own holder.
    BindingHolder<T> holder = createBinding(target);
    // Reused for each view that needs both a field and a listener, because the listener goes on
    // the found view rather than on the cast field.
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // and castView fails the same way on a type mismatch, so a layout mismatch surfaces during
    // bind rather than as a later null field.
    target.backActionBar = finder.castView(
        finder.findRequiredView(source, R.id.id_bab_activity_login_actionBar, "field 'backActionBar'"), R.id.id_bab_activity_login_actionBar, "field 'backActionBar'", SyvimexActionBar.class);
    target.inputUsernameEt = finder.castView(
        finder.findRequiredView(source, R.id.id_et_activity_login_inputUsername, "field 'inputUsernameEt'"), R.id.id_et_activity_login_inputUsername, "field 'inputUsernameEt'", TextInputEditText.class);
    target.inputPasswordEt = finder.castView(
        finder.findRequiredView(source, R.id.id_et_activity_login_inputPassword, "field 'inputPasswordEt'"), R.id.id_et_activity_login_inputPassword, "field 'inputPasswordEt'", TextInputEditText.class);
    view = finder.findRequiredView(source, R.id.id_tv_activity_login_goRegister, "field 'goRegisterTv' and method 'onClick'");
    target.goRegisterTv = finder.castView(view, R.id.id_tv_activity_login_goRegister, "field 'goRegisterTv'", TextView.class);
    holder.goRegisterView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, then passes the view to the activity's onClick, which tells the controls
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_activity_login_findPassword, "field 'findPasswordTv' and method 'onClick'");
    target.findPasswordTv = finder.castView(view, R.id.id_tv_activity_login_findPassword, "field 'findPasswordTv'", TextView.class);
    holder.findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_btn_activity_login_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.id_btn_activity_login_login, "field 'loginBtn'", Button.class);
    holder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputUsernameContainer = finder.castView(
        finder.findRequiredView(source, R.id.id_til_activity_login_inputUsernameContainer, "field 'inputUsernameContainer'"), R.id.id_til_activity_login_inputUsernameContainer, "field 'inputUsernameContainer'", TextInputLayout.class);
    target.inputPasswordContainer = finder.castView(
        finder.findRequiredView(source, R.id.id_til_activity_login_inputPasswordContainer, "field 'inputPasswordContainer'"), R.id.id_til_activity_login_inputPasswordContainer, "field 'inputPasswordContainer'", TextInputLayout.class);
    target.showUsernameErrTv = finder.castView(
        finder.findRequiredView(source, R.id.id_tv_activity_login_showUsernameErr, "field 'showUsernameErrTv'"), R.id.id_tv_activity_login_showUsernameErr, "field 'showUsernameErrTv'", TextView.class);
    target.showPasswordErrTv = finder.castView(
        finder.findRequiredView(source, R.id.id_tv_activity_login_showPasswordErr, "field 'showPasswordErrTv'"), R.id.id_tv_activity_login_showPasswordErr, "field 'showPasswordErrTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_activity_login_password_toggle, "field 'passwordToggle' and method 'onClick'");
    target.passwordToggle = finder.castView(view, R.id.iv_activity_login_password_toggle, "field 'passwordToggle'", CheckBox.class);
    holder.passwordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only clicked, never stored in the activity, so its description names just the
    // method and the holder is the only place that keeps it.
    view = finder.findRequiredView(source, R.id.id_tv_activity_login_oneKeyRegister, "method 'onClick'");
    holder.oneKeyRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return holder;
  }

  /**
   * Creates the holder that keeps the bound views so they can be released on unbind.
   */
  protected BindingHolder<T> createBinding(final T target) {
    return new BindingHolder<>(target);
  }

  /**
   * Holds the target and the clickable views so unbind can reach them after bind has returned;
   * bind fills the view fields directly.
   */
  protected static class BindingHolder<T extends LoginActivity> implements Unbinder {
    private T target;

    View goRegisterView;

    View findPasswordView;

    View loginView;

    View passwordToggleView;

    View oneKeyRegisterView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a holder that has already been unbound, so a second unbind throws
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Clearing the target arms the guard above and stops the holder from keeping the activity
      // reachable.
      target = null;
    }

    /**
     * Requires a completed bind, because the five saved views are dereferenced without checks;
     * listeners are removed from the saved views, and the click-only view has no activity field to
     * clear.
     */
    protected void clearViews(T target) {
      target.backActionBar = null;
      target.inputUsernameEt = null;
      target.inputPasswordEt = null;
      goRegisterView.setOnClickListener(null);
      target.goRegisterTv = null;
      findPasswordView.setOnClickListener(null);
      target.findPasswordTv = null;
      loginView.setOnClickListener(null);
      target.loginBtn = null;
      target.inputUsernameContainer = null;
      target.inputPasswordContainer = null;
      target.showUsernameErrTv = null;
      target.showPasswordErrTv = null;
      passwordToggleView.setOnClickListener(null);
      target.passwordToggle = null;
      oneKeyRegisterView.setOnClickListener(null);
    }
  }
}
