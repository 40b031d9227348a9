package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;

import com.torvenix.pellanix.basecommons.R;

/**
 * Views of R.layout.dialog_common_activity: the activity picture and the close button under it.
 */
public abstract class DialogCommonActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActivityImage;

  @NonNull
  public final ImageView ivClose;

  public DialogCommonActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActivityImage,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivityImage = ivActivityImage;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogCommonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonActivityBinding>inflateInternal(inflater, R.layout.dialog_common_activity, null, false, component);
  }

  @NonNull
  public static DialogCommonActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonActivityBinding>inflateInternal(inflater, R.layout.dialog_common_activity, root, attachToRoot, component);
  }

  public static DialogCommonActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCommonActivityBinding)bind(component, view, R.layout.dialog_common_activity);
  }
}
