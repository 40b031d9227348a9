package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Binding for the item_vip_upgrade_reward layout: one award row of the VIP upgrade dialog; the item variable holds its AwardBean, whose level picks the icon.
 */
public abstract class ItemVipUpgradeRewardBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View view;

  @NonNull
  public final android.widget.ImageView vipIcon;

  @Bindable
  protected com.torvenix.pellanix.bean.AwardBean mItem;

  protected ItemVipUpgradeRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View view, android.widget.ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
    this.vipIcon = vipIcon;
  }

  public abstract void setItem(@Nullable com.torvenix.pellanix.bean.AwardBean item);

  @Nullable
  public com.torvenix.pellanix.bean.AwardBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVipUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipUpgradeRewardBinding>inflateInternal(inflater, R.layout.item_vip_upgrade_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVipUpgradeRewardBinding bind(@NonNull View view) {
    return (ItemVipUpgradeRewardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_vip_upgrade_reward);
  }
}
