package com.fennonor.home.mvp.ui.activity.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The base ad screen binds no view of its own; the screens' binders add theirs on top.
 */
public class BaseAdvActivity_ViewBinding implements Unbinder {
  private BaseAdvActivity target;

  @UiThread
  public BaseAdvActivity_ViewBinding(BaseAdvActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
