package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_free_receive_han_hua, a layout of the sandbox module's data-binding map whose screen is not in this
 * tree: it binds the root only.
 */
public abstract class DialogFreeReceiveHanHuaBinding extends ViewDataBinding {
  protected DialogFreeReceiveHanHuaBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
