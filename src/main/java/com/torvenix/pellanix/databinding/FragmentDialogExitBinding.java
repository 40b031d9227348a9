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
 * Binding for the fragment_dialog_exit layout: the exit dialog: the question, the exit ad, official QQ/WeChat/user-group rows, cancel and exit.
 */
public abstract class FragmentDialogExitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tv;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivExitAD;

  @NonNull
  public final android.widget.TextView tvOffcialQq;

  @NonNull
  public final android.widget.TextView tvOffcialWeixin;

  @NonNull
  public final android.widget.TextView tvOffcialUser;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvExit;

  protected FragmentDialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tv, com.facebook.drawee.view.SimpleDraweeView ivExitAD, android.widget.TextView tvOffcialQq, android.widget.TextView tvOffcialWeixin, android.widget.TextView tvOffcialUser, android.widget.TextView tvCancel, android.widget.TextView tvExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
    this.ivExitAD = ivExitAD;
    this.tvOffcialQq = tvOffcialQq;
    this.tvOffcialWeixin = tvOffcialWeixin;
    this.tvOffcialUser = tvOffcialUser;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
  }

  @NonNull
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogExitBinding>inflateInternal(inflater, R.layout.fragment_dialog_exit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDialogExitBinding bind(@NonNull View view) {
    return (FragmentDialogExitBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dialog_exit);
  }
}
