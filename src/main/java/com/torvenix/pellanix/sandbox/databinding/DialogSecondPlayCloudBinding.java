package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_second_play_cloud, a layout of the sandbox module's data-binding map whose screen is not in this
 * tree: it binds the root only.
 */
public abstract class DialogSecondPlayCloudBinding extends ViewDataBinding {
  protected DialogSecondPlayCloudBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
