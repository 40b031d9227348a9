package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_file_publishing, a layout of the sandbox module's data-binding map whose screen is not in this
 * tree: it binds the root only.
 */
public abstract class FragmentFilePublishingBinding extends ViewDataBinding {
  protected FragmentFilePublishingBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
