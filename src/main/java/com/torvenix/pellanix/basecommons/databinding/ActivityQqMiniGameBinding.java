/*
 * Typed data-binding access to the activity_qq_mini_game layout. The two-argument bind and the
 * four-argument inflate do the work by calling ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_qq_mini_game and casting the result. The shorter overloads only supply
 * DataBindingUtil's default component and delegate to those two.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class ActivityQqMiniGameBinding extends ViewDataBinding {
  public ActivityQqMiniGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityQqMiniGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQqMiniGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library pick the binding for this layout, and the cast
    // narrows ViewDataBinding to this type.
    return (ActivityQqMiniGameBinding)bind(component, view, R.layout.activity_qq_mini_game);
  }

  @NonNull
  public static ActivityQqMiniGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate, so the view gets no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQqMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQqMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityQqMiniGameBinding)inflateInternal(inflater, R.layout.activity_qq_mini_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQqMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityQqMiniGameBinding)inflateInternal(inflater, R.layout.activity_qq_mini_game, null, false, component);
  }

  /**
   * The trailing int is not used, so this constructor behaves exactly like the three-argument one.
   */
  public ActivityQqMiniGameBinding(Object _bindingComponent, View _root, int _localFieldCount, int ignored) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
