/*
 * Holds the back button, close icon, title and content views of the game-event info dialog. It
 * provides static factories that either inflate R.layout.dialog_game_event_info or bind a view
 * tree already built from it. Each short factory supplies DataBindingUtil's default component and
 * delegates to a @Deprecated variant taking an explicit component, which calls ViewDataBinding's
 * inflateInternal or bind and casts the result. Subclasses locate the four views and pass them to
 * the constructor, which keeps them in final fields.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.MyTextView;

public abstract class DialogGameEventInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MyTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameters run back, close, content, title, and a subclass must follow this order even
   * where its slot numbers differ.
   */
  public DialogGameEventInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, AppCompatImageView closeIcon, MyTextView contentText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogGameEventInfoBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the returned binding's root must be added to a container
    // by the caller.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameEventInfoBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view rather than inflating one; the default component comes from
   * DataBindingUtil.
   */
  public static DialogGameEventInfoBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameEventInfoBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // attachToParent true adds the new root to parent; false only uses parent for the root's
    // layout params.
    return (DialogGameEventInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_event_info, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogGameEventInfoBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (DialogGameEventInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_event_info, null, false, bindingComponent);
  }

  @Deprecated
  public static DialogGameEventInfoBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the binding returned for dialog_game_event_info to this type.
    return (DialogGameEventInfoBinding)bind(bindingComponent, view, R.layout.dialog_game_event_info);
  }
}
