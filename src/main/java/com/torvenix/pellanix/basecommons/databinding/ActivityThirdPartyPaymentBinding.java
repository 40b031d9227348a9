package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

/**
 * Binding for R.layout.activity_third_party_payment; no code reads its views, so it holds only the root.
 */
public abstract class ActivityThirdPartyPaymentBinding extends ViewDataBinding {
  public ActivityThirdPartyPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityThirdPartyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPartyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityThirdPartyPaymentBinding>inflateInternal(inflater, R.layout.activity_third_party_payment, null, false, component);
  }

  @NonNull
  public static ActivityThirdPartyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPartyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThirdPartyPaymentBinding>inflateInternal(inflater, R.layout.activity_third_party_payment, root, attachToRoot, component);
  }

  public static ActivityThirdPartyPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdPartyPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityThirdPartyPaymentBinding)bind(component, view, R.layout.activity_third_party_payment);
  }
}
