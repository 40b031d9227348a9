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
 * Binding for the activity_main layout; every bind and inflate overload here targets that layout only.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flMainContent;

  @NonNull
  public final android.widget.ImageView ivFooter;

  @NonNull
  public final android.widget.LinearLayout llMainTabs;

  @NonNull
  public final android.widget.TextView tabHome;

  @NonNull
  public final android.widget.FrameLayout targetView;

  @NonNull
  public final android.widget.TextView tabSandbox;

  @NonNull
  public final android.widget.TextView tabTransaction;

  @NonNull
  public final android.widget.TextView tabMine;

  @NonNull
  public final android.widget.TextView tvNotifyNum;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flMainContent, android.widget.ImageView ivFooter, android.widget.LinearLayout llMainTabs, android.widget.TextView tabHome, android.widget.FrameLayout targetView, android.widget.TextView tabSandbox, android.widget.TextView tabTransaction, android.widget.TextView tabMine, android.widget.TextView tvNotifyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMainContent = flMainContent;
    this.ivFooter = ivFooter;
    this.llMainTabs = llMainTabs;
    this.tabHome = tabHome;
    this.targetView = targetView;
    this.tabSandbox = tabSandbox;
    this.tabTransaction = tabTransaction;
    this.tabMine = tabMine;
    this.tvNotifyNum = tvNotifyNum;
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}
