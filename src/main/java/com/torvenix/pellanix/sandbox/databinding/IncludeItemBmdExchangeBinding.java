package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of include_item_bmd_exchange, a layout of the sandbox module's data-binding map whose screen is not in this
 * tree: it binds the root only.
 */
public abstract class IncludeItemBmdExchangeBinding extends ViewDataBinding {
  protected IncludeItemBmdExchangeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
