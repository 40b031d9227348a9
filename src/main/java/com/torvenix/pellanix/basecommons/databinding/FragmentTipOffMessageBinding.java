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
 * Binding for R.layout.fragment_tip_off_message; no code reads its views, so it holds only the root.
 */
public abstract class FragmentTipOffMessageBinding extends ViewDataBinding {
  public FragmentTipOffMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTipOffMessageBinding>inflateInternal(inflater, R.layout.fragment_tip_off_message, null, false, component);
  }

  @NonNull
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTipOffMessageBinding>inflateInternal(inflater, R.layout.fragment_tip_off_message, root, attachToRoot, component);
  }

  public static FragmentTipOffMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTipOffMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTipOffMessageBinding)bind(component, view, R.layout.fragment_tip_off_message);
  }
}
