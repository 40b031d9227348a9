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
 * Binding for the fragment_home_common_indicator layout: a home page with an indicator over a pager.
 */
public abstract class FragmentHomeCommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout magicIndicator;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected FragmentHomeCommonIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout magicIndicator, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_home_common_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeCommonIndicatorBinding bind(@NonNull View view) {
    return (FragmentHomeCommonIndicatorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_common_indicator);
  }
}
