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
 * Binding for the include_game_exchange_code_info layout: the game row of the exchange-code page: icon, name, tags and keyword labels.
 */
public abstract class IncludeGameExchangeCodeInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivAppIcon;

  @NonNull
  public final android.widget.TextView tvAppName;

  @NonNull
  public final android.widget.TextView tvTagsName;

  @NonNull
  public final android.widget.LinearLayout llAppKeyWords;

  protected IncludeGameExchangeCodeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivAppIcon, android.widget.TextView tvAppName, android.widget.TextView tvTagsName, android.widget.LinearLayout llAppKeyWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvTagsName = tvTagsName;
    this.llAppKeyWords = llAppKeyWords;
  }

  @NonNull
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeGameExchangeCodeInfoBinding>inflateInternal(inflater, R.layout.include_game_exchange_code_info, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeGameExchangeCodeInfoBinding bind(@NonNull View view) {
    return (IncludeGameExchangeCodeInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_game_exchange_code_info);
  }
}
