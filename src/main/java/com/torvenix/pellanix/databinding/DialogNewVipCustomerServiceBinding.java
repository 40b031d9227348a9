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
 * Binding for the dialog_new_vip_customer_service layout: the new customer-service dialog: head, channel, content, goods list, QQ/WeChat contact and copy buttons, reward button.
 */
public abstract class DialogNewVipCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvChannel;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGoods;

  @NonNull
  public final android.widget.LinearLayout layoutVipService;

  @NonNull
  public final android.widget.TextView tvContactQq;

  @NonNull
  public final android.widget.TextView tvCopyQq;

  @NonNull
  public final android.widget.TextView tvContactWechat;

  @NonNull
  public final android.widget.TextView tvCopyWechat;

  @NonNull
  public final android.widget.TextView tvReward;

  protected DialogNewVipCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivHead, android.widget.TextView tvChannel, android.widget.TextView tvContent, androidx.recyclerview.widget.RecyclerView rvGoods, android.widget.LinearLayout layoutVipService, android.widget.TextView tvContactQq, android.widget.TextView tvCopyQq, android.widget.TextView tvContactWechat, android.widget.TextView tvCopyWechat, android.widget.TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.tvChannel = tvChannel;
    this.tvContent = tvContent;
    this.rvGoods = rvGoods;
    this.layoutVipService = layoutVipService;
    this.tvContactQq = tvContactQq;
    this.tvCopyQq = tvCopyQq;
    this.tvContactWechat = tvContactWechat;
    this.tvCopyWechat = tvCopyWechat;
    this.tvReward = tvReward;
  }

  @NonNull
  public static DialogNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewVipCustomerServiceBinding>inflateInternal(inflater, R.layout.dialog_new_vip_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNewVipCustomerServiceBinding bind(@NonNull View view) {
    return (DialogNewVipCustomerServiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_vip_customer_service);
  }
}
