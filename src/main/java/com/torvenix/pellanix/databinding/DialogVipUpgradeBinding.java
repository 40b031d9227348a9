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
 * Binding for the dialog_vip_upgrade layout: the VIP upgrade dialog: level title, upgrade info, four privilege items (icon and name), award list, receive and close.
 */
public abstract class DialogVipUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvLevelTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUpgradeInfo;

  @NonNull
  public final android.widget.LinearLayout privilegeItem1;

  @NonNull
  public final android.widget.LinearLayout privilegeItem2;

  @NonNull
  public final android.widget.LinearLayout privilegeItem3;

  @NonNull
  public final android.widget.LinearLayout privilegeItem4;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAward;

  @NonNull
  public final android.widget.ImageView ivReceive;

  protected DialogVipUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvLevelTitle, android.widget.TextView tvTitle, android.widget.TextView tvUpgradeInfo, android.widget.LinearLayout privilegeItem1, android.widget.LinearLayout privilegeItem2, android.widget.LinearLayout privilegeItem3, android.widget.LinearLayout privilegeItem4, androidx.recyclerview.widget.RecyclerView rvAward, android.widget.ImageView ivReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvLevelTitle = tvLevelTitle;
    this.tvTitle = tvTitle;
    this.tvUpgradeInfo = tvUpgradeInfo;
    this.privilegeItem1 = privilegeItem1;
    this.privilegeItem2 = privilegeItem2;
    this.privilegeItem3 = privilegeItem3;
    this.privilegeItem4 = privilegeItem4;
    this.rvAward = rvAward;
    this.ivReceive = ivReceive;
  }

  @NonNull
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVipUpgradeBinding>inflateInternal(inflater, R.layout.dialog_vip_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVipUpgradeBinding bind(@NonNull View view) {
    return (DialogVipUpgradeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_vip_upgrade);
  }
}
