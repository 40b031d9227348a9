package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import com.torvenix.pellanix.basecommons.R;

/**
 * Views of R.layout.fragment_tip_off_user_info: the action bar, the reported user's avatar and nickname, the two violation types and the explanation.
 */
public abstract class FragmentTipOffUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final ImageView ivTipOffAvatar;

  @NonNull
  public final TextView tvTipOffNickname;

  @NonNull
  public final CheckBox cbNickname;

  @NonNull
  public final CheckBox cbAvatar;

  @NonNull
  public final EditText etTipOffExplain;

  public FragmentTipOffUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar,
      ImageView ivTipOffAvatar,
      TextView tvTipOffNickname,
      CheckBox cbNickname,
      CheckBox cbAvatar,
      EditText etTipOffExplain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.ivTipOffAvatar = ivTipOffAvatar;
    this.tvTipOffNickname = tvTipOffNickname;
    this.cbNickname = cbNickname;
    this.cbAvatar = cbAvatar;
    this.etTipOffExplain = etTipOffExplain;
  }

  @NonNull
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTipOffUserInfoBinding>inflateInternal(inflater, R.layout.fragment_tip_off_user_info, null, false, component);
  }

  @NonNull
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTipOffUserInfoBinding>inflateInternal(inflater, R.layout.fragment_tip_off_user_info, root, attachToRoot, component);
  }

  public static FragmentTipOffUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTipOffUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTipOffUserInfoBinding)bind(component, view, R.layout.fragment_tip_off_user_info);
  }
}
