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
 * Binding for the activity_loading layout; every bind and inflate overload here targets that layout only.
 */
public abstract class ActivityLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llDefault;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.RelativeLayout rlAdv;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivAdv;

  @NonNull
  public final android.widget.FrameLayout flSplash;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.ImageView ivBottomLogo;

  @NonNull
  public final android.widget.TextView tvFilings;

  protected ActivityLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llDefault, android.widget.ImageView ivLogo, android.widget.RelativeLayout rlAdv, com.facebook.drawee.view.SimpleDraweeView ivAdv, android.widget.FrameLayout flSplash, android.widget.TextView tvTime, android.widget.LinearLayout llBottom, android.widget.ImageView ivBottomLogo, android.widget.TextView tvFilings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDefault = llDefault;
    this.ivLogo = ivLogo;
    this.rlAdv = rlAdv;
    this.ivAdv = ivAdv;
    this.flSplash = flSplash;
    this.tvTime = tvTime;
    this.llBottom = llBottom;
    this.ivBottomLogo = ivBottomLogo;
    this.tvFilings = tvFilings;
  }

  public static ActivityLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoadingBinding)bind(component, view, R.layout.activity_loading);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLoadingBinding)inflateInternal(inflater, R.layout.activity_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLoadingBinding)inflateInternal(inflater, R.layout.activity_loading, null, false, component);
  }
}
