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
 * Binding for the dialog_new_recurring_user layout: the returning-user dialog: close, title, content, reward list and receive button.
 */
public abstract class DialogNewRecurringUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView viewClose;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvReward;

  @NonNull
  public final android.widget.TextView btnReceive;

  protected DialogNewRecurringUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView viewClose, android.widget.TextView tvTitle, android.widget.TextView tvContent, androidx.recyclerview.widget.RecyclerView rvReward, android.widget.TextView btnReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewClose = viewClose;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.rvReward = rvReward;
    this.btnReceive = btnReceive;
  }

  @NonNull
  public static DialogNewRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewRecurringUserBinding>inflateInternal(inflater, R.layout.dialog_new_recurring_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewRecurringUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNewRecurringUserBinding bind(@NonNull View view) {
    return (DialogNewRecurringUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_recurring_user);
  }
}
