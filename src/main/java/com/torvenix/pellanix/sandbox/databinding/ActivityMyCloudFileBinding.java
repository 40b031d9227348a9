package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_my_cloud_file, a layout of the sandbox module's data-binding map whose screen is not in this
 * tree: it binds the root only.
 */
public abstract class ActivityMyCloudFileBinding extends ViewDataBinding {
  protected ActivityMyCloudFileBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
