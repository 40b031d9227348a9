package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;

/**
 * Views of R.layout.dialog_real_authentication_post: the loading view shown while the check runs, then the prompt card (rlCheckUserContent) with its text, tips and the two buttons.
 */
public abstract class DialogRealAuthenticationPostBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout rlCheckUserContent;

  @NonNull
  public final TextView tvCheckUserContent;

  @NonNull
  public final TextView tvCheckUserTips;

  @NonNull
  public final TextView tvCheckUserCancel;

  @NonNull
  public final TextView tvCheckUserConfirm;

  public DialogRealAuthenticationPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingView,
      LinearLayout rlCheckUserContent,
      TextView tvCheckUserContent,
      TextView tvCheckUserTips,
      TextView tvCheckUserCancel,
      TextView tvCheckUserConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.rlCheckUserContent = rlCheckUserContent;
    this.tvCheckUserContent = tvCheckUserContent;
    this.tvCheckUserTips = tvCheckUserTips;
    this.tvCheckUserCancel = tvCheckUserCancel;
    this.tvCheckUserConfirm = tvCheckUserConfirm;
  }

  @NonNull
  public static DialogRealAuthenticationPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealAuthenticationPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRealAuthenticationPostBinding>inflateInternal(inflater, R.layout.dialog_real_authentication_post, null, false, component);
  }

  @NonNull
  public static DialogRealAuthenticationPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealAuthenticationPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRealAuthenticationPostBinding>inflateInternal(inflater, R.layout.dialog_real_authentication_post, root, attachToRoot, component);
  }

  public static DialogRealAuthenticationPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealAuthenticationPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRealAuthenticationPostBinding)bind(component, view, R.layout.dialog_real_authentication_post);
  }
}
