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
 * Binding for R.layout.include_view_search; no code reads its views, so it holds only the root.
 */
public abstract class IncludeViewSearchBinding extends ViewDataBinding {
  public IncludeViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeViewSearchBinding>inflateInternal(inflater, R.layout.include_view_search, null, false, component);
  }

  @NonNull
  public static IncludeViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeViewSearchBinding>inflateInternal(inflater, R.layout.include_view_search, root, attachToRoot, component);
  }

  public static IncludeViewSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeViewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeViewSearchBinding)bind(component, view, R.layout.include_view_search);
  }
}
