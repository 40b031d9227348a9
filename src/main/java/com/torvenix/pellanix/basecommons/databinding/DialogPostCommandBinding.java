/*
 * Gives typed access to a button, two image views and a text view in the dialog_post_command
 * layout, and builds that layout through the data binding library. Every inflate and bind overload
 * ends in a ViewDataBinding call that names this layout resource. The library then constructs the
 * matching concrete subclass, which finds the views and passes them to the constructor to be
 * stored in final fields. No binding variables are declared, so callers work through the view
 * fields alone.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class DialogPostCommandBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton commandButton;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final AppCompatTextView commandText;

  /**
   * leftImage and rightImage share a type, so only their position in this signature keeps the
   * subclass from swapping them.
   */
  public DialogPostCommandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton commandButton, AppCompatImageView leftImage, AppCompatImageView rightImage,
      AppCompatTextView commandText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commandButton = commandButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.commandText = commandText;
  }

  @NonNull
  public static DialogPostCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPostCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPostCommandBinding>inflateInternal(inflater, R.layout.dialog_post_command, null, false, component);
  }

  @NonNull
  public static DialogPostCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPostCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent lets the root's XML layout params be resolved. With attachToRoot false,
    // it is still left to the caller to add the view.
    return ViewDataBinding.<DialogPostCommandBinding>inflateInternal(inflater, R.layout.dialog_post_command, root, attachToRoot, component);
  }

  public static DialogPostCommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPostCommandBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPostCommandBinding)bind(component, view, R.layout.dialog_post_command);
  }
}
