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
 * Binding for the activity_game_exchange_code layout: the gift exchange-code page: action bar, the game row (include_info), the gift name, code, copy button, instructions and download button.
 */
public abstract class ActivityGameExchangeCodeBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final IncludeGameExchangeCodeInfoBinding includeInfo;

  @NonNull
  public final android.widget.TextView tvGiftName;

  @NonNull
  public final android.widget.TextView tvExchangeCode;

  @NonNull
  public final android.widget.TextView tvCopy;

  @NonNull
  public final android.widget.TextView tvInstructions;

  @NonNull
  public final android.widget.TextView tvDownload;

  protected ActivityGameExchangeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, IncludeGameExchangeCodeInfoBinding includeInfo, android.widget.TextView tvGiftName, android.widget.TextView tvExchangeCode, android.widget.TextView tvCopy, android.widget.TextView tvInstructions, android.widget.TextView tvDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.includeInfo = includeInfo;
    this.tvGiftName = tvGiftName;
    this.tvExchangeCode = tvExchangeCode;
    this.tvCopy = tvCopy;
    this.tvInstructions = tvInstructions;
    this.tvDownload = tvDownload;
  }

  @NonNull
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameExchangeCodeBinding>inflateInternal(inflater, R.layout.activity_game_exchange_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGameExchangeCodeBinding bind(@NonNull View view) {
    return (ActivityGameExchangeCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_exchange_code);
  }
}
