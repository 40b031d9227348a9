package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import com.torvenix.pellanix.basecommons.R;

/**
 * Views of R.layout.dialog_up_password: the app card (layoutAppInfo), the up-user card (layoutUserInfo), the action button llBtn with its text tvBtn, and the close button.
 */
public abstract class DialogUpPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAppInfo;

  @NonNull
  public final BmRoundCardImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final ImageView ivUpAvatar;

  @NonNull
  public final TextView tvUpNickname;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView upFlagTag;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final ImageView secondPlayTag;

  public DialogUpPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      LinearLayout layoutAppInfo,
      BmRoundCardImageView ivAppIcon,
      TextView tvAppName,
      TextView tvAppVersion,
      TextView tvAppSize,
      ImageView ivUpAvatar,
      TextView tvUpNickname,
      LinearLayout layoutUserInfo,
      ImageView ivUserAvatar,
      TextView tvUserNickname,
      TextView upFlagTag,
      LinearLayout llBtn,
      TextView tvBtn,
      ImageView secondPlayTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layoutAppInfo = layoutAppInfo;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvAppSize = tvAppSize;
    this.ivUpAvatar = ivUpAvatar;
    this.tvUpNickname = tvUpNickname;
    this.layoutUserInfo = layoutUserInfo;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserNickname = tvUserNickname;
    this.upFlagTag = upFlagTag;
    this.llBtn = llBtn;
    this.tvBtn = tvBtn;
    this.secondPlayTag = secondPlayTag;
  }

  @NonNull
  public static DialogUpPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogUpPasswordBinding>inflateInternal(inflater, R.layout.dialog_up_password, null, false, component);
  }

  @NonNull
  public static DialogUpPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpPasswordBinding>inflateInternal(inflater, R.layout.dialog_up_password, root, attachToRoot, component);
  }

  public static DialogUpPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUpPasswordBinding)bind(component, view, R.layout.dialog_up_password);
  }
}
