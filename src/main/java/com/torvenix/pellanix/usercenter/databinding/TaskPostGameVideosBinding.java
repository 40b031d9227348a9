/*
 * Declares the binding for the task_post_game_videos layout: six non-null view references set once
 * by the constructor, and static factories that inflate or bind that layout. The factories without
 * a component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * hand the layout id to ViewDataBinding's inflate or bind helpers. It declares no bindable
 * variables.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class TaskPostGameVideosBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView rewardText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView watchVideoText;

  /**
   * A subclass passes the views already found in the inflated layout; _localFieldCount is how many
   * observables that subclass watches.
   */
  public TaskPostGameVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, AppCompatTextView descriptionText, AppCompatImageView iconImage,
      AppCompatTextView rewardText, AppCompatTextView titleText,
      AppCompatTextView watchVideoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.rewardText = rewardText;
    this.titleText = titleText;
    this.watchVideoText = watchVideoText;
  }

  @NonNull
  public static TaskPostGameVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so no parent supplies layout params for the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskPostGameVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskPostGameVideosBinding>inflateInternal(inflater, R.layout.task_post_game_videos, null, false, component);
  }

  @NonNull
  public static TaskPostGameVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root also supplies the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskPostGameVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskPostGameVideosBinding>inflateInternal(inflater, R.layout.task_post_game_videos, root, attachToRoot, component);
  }

  public static TaskPostGameVideosBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskPostGameVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view.
    return (TaskPostGameVideosBinding)bind(component, view, R.layout.task_post_game_videos);
  }
}
