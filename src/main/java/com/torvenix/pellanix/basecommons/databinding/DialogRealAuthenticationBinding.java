package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

/**
 * Binding for R.layout.dialog_real_authentication; no code reads its views, so it holds only the root.
 */
public abstract class DialogRealAuthenticationBinding extends ViewDataBinding {
  public DialogRealAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogRealAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRealAuthenticationBinding>inflateInternal(inflater, R.layout.dialog_real_authentication, null, false, component);
  }

  @NonNull
  public static DialogRealAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRealAuthenticationBinding>inflateInternal(inflater, R.layout.dialog_real_authentication, root, attachToRoot, component);
  }

  public static DialogRealAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRealAuthenticationBinding)bind(component, view, R.layout.dialog_real_authentication);
  }
}
