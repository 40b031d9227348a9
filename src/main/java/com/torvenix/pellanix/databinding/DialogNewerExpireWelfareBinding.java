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
 * Binding for the dialog_newer_expire_welfare layout: the expiring-welfare dialog: the cover image and the close button.
 */
public abstract class DialogNewerExpireWelfareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView viewClose;

  protected DialogNewerExpireWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.viewClose = viewClose;
  }

  @NonNull
  public static DialogNewerExpireWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewerExpireWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerExpireWelfareBinding>inflateInternal(inflater, R.layout.dialog_newer_expire_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewerExpireWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNewerExpireWelfareBinding bind(@NonNull View view) {
    return (DialogNewerExpireWelfareBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_newer_expire_welfare);
  }
}
