/*
 * Holds the close icon and recycler view of the game-event dialog. It offers static ways to get an
 * instance, either by inflating R.layout.dialog_game_event or by binding a view tree already
 * inflated from it. The short methods pass DataBindingUtil's default component to the @Deprecated
 * variants, which do the work through ViewDataBinding's inflateInternal or bind and cast the
 * result to this type. A concrete subclass finds the two views and passes them up the constructor,
 * which stores each one once in a final field.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;

public abstract class DialogGameEventBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses must pass the views in this parameter order. _localFieldCount tells the base class
   * how many observable fields to track.
   */
  public DialogGameEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogGameEventBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add it to one.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameEventBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree instead of inflating. The layout id passed down names the layout
   * the view is expected to come from.
   */
  public static DialogGameEventBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameEventBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogGameEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_event, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogGameEventBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the root is added to parent; with false, parent is only used to
    // build the root's layout params.
    return (DialogGameEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_event, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static DialogGameEventBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogGameEventBinding)bind(bindingComponent, view, R.layout.dialog_game_event);
  }
}
