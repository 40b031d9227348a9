/*
 * Declares the binding for the task_watch_video layout: six view references fixed at construction
 * and two bindable variables, a ClickHandler and an EarnBeansCenterObservable. The setters are
 * abstract, so a subclass decides how a new value is stored and how views are marked dirty, while
 * the getters here return the stored fields. Static factories inflate the layout or wrap an
 * existing view; the overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.viewmodel.ClickHandler;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

public abstract class TaskWatchVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @Bindable
  public ClickHandler mViewModel;

  /**
   * May be null; getObservable returns it unchanged.
   */
  @Bindable
  public EarnBeansCenterObservable mObservable;

  public TaskWatchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView playIcon, TextView rewardText, TextView titleText,
      TextView descriptionText, TextView statusText) {
    // _localFieldCount tells the base class how many observables the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.rewardText = rewardText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
  }

  /**
   * Abstract so the subclass can mark its dirty bits and request a rebind when the handler
   * changes.
   */
  public abstract void setViewModel(@Nullable ClickHandler viewModel);

  @Nullable
  public ClickHandler getViewModel() {
    return mViewModel;
  }

  public abstract void setObservable(@Nullable EarnBeansCenterObservable observable);

  @Nullable
  public EarnBeansCenterObservable getObservable() {
    // Returns whatever the subclass setter last stored, or null before any call.
    return mObservable;
  }

  @NonNull
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with DataBindingUtil's default component; the view is inflated
    // with no parent and unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskWatchVideoBinding>inflateInternal(inflater, R.layout.task_watch_video, null, false, component);
  }

  @NonNull
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which also supplies its layout
    // params.
    return ViewDataBinding.<TaskWatchVideoBinding>inflateInternal(inflater, R.layout.task_watch_video, root, attachToRoot, component);
  }

  public static TaskWatchVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from task_watch_video instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskWatchVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view.
    return (TaskWatchVideoBinding)bind(component, view, R.layout.task_watch_video);
  }
}
