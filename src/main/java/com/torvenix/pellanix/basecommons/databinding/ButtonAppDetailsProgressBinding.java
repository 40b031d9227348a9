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
 * Binding for R.layout.button_app_details_progress; no code reads its views, so it holds only the root.
 */
public abstract class ButtonAppDetailsProgressBinding extends ViewDataBinding {
  public ButtonAppDetailsProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ButtonAppDetailsProgressBinding>inflateInternal(inflater, R.layout.button_app_details_progress, null, false, component);
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonAppDetailsProgressBinding>inflateInternal(inflater, R.layout.button_app_details_progress, root, attachToRoot, component);
  }

  public static ButtonAppDetailsProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonAppDetailsProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonAppDetailsProgressBinding)bind(component, view, R.layout.button_app_details_progress);
  }
}
