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
 * Binding for the dialog_vip_customer_service layout: the VIP customer-service dialog: close, content, QQ and WeChat rows.
 */
public abstract class DialogVipCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.LinearLayout llQq;

  @NonNull
  public final android.widget.LinearLayout llWechat;

  protected DialogVipCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvContent, android.widget.LinearLayout llQq, android.widget.LinearLayout llWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.llQq = llQq;
    this.llWechat = llWechat;
  }

  @NonNull
  public static DialogVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVipCustomerServiceBinding>inflateInternal(inflater, R.layout.dialog_vip_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVipCustomerServiceBinding bind(@NonNull View view) {
    return (DialogVipCustomerServiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_vip_customer_service);
  }
}
