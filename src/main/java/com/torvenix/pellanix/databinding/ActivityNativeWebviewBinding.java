package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Binding for the activity_native_webview layout: the native web page: action bar over the frame that hosts the web view.
 */
public abstract class ActivityNativeWebviewBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.FrameLayout webContainer;

  protected ActivityNativeWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.webContainer = webContainer;
  }

  @NonNull
  public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNativeWebviewBinding>inflateInternal(inflater, R.layout.activity_native_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNativeWebviewBinding bind(@NonNull View view) {
    return (ActivityNativeWebviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_native_webview);
  }
}
