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
 * Binding for the dialog_recurring_user layout: the returning-user reward dialog: close, reward grid, view-coupons button.
 */
public abstract class DialogRecurringUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRewards;

  @NonNull
  public final android.widget.TextView btnViewCoupons;

  protected DialogRecurringUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView rvRewards, android.widget.TextView btnViewCoupons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvRewards = rvRewards;
    this.btnViewCoupons = btnViewCoupons;
  }

  @NonNull
  public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecurringUserBinding>inflateInternal(inflater, R.layout.dialog_recurring_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRecurringUserBinding bind(@NonNull View view) {
    return (DialogRecurringUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_recurring_user);
  }
}
