/*
 * Typed data-binding entry points for the test_fragment layout. Every bind and inflate overload
 * supplies DataBindingUtil's default component when none is passed, then calls ViewDataBinding's
 * bind or inflateInternal with R.layout.test_fragment and casts the result to this type. The class
 * is abstract, so the concrete binding object comes from those library calls, and both
 * constructors just forward to ViewDataBinding.
 */
package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.downloadframework.R;

public abstract class TestFragmentBinding extends ViewDataBinding {
  public TestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static TestFragmentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating the layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestFragmentBinding)bind(component, view, R.layout.test_fragment);
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater's meaning; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TestFragmentBinding)inflateInternal(inflater, R.layout.test_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (TestFragmentBinding)inflateInternal(inflater, R.layout.test_fragment, null, false, component);
  }

  public TestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, int ignored) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
