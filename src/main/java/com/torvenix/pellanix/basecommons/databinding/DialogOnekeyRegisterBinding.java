/*
 * Exposes the container and four text views of the dialog_onekey_register layout as final fields
 * and creates that binding through ViewDataBinding. The public overloads without a component
 * argument supply DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads name the layout resource and let the library construct the concrete subclass.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class DialogOnekeyRegisterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDialogContainer;

  @NonNull
  public final TextView tvDialogShowPassword;

  @NonNull
  public final TextView tvDialogShowUsername;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvSaveToAlbum;

  /**
   * Every parameter after the field count is a view the subclass has already found. The four
   * TextViews share a type, so only their position here keeps tvDialogShowPassword and
   * tvDialogShowUsername from being swapped.
   */
  public DialogOnekeyRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDialogContainer, TextView tvDialogShowPassword,
      TextView tvDialogShowUsername, TextView tvIKnow, TextView tvSaveToAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialogContainer = llDialogContainer;
    this.tvDialogShowPassword = tvDialogShowPassword;
    this.tvDialogShowUsername = tvDialogShowUsername;
    this.tvIKnow = tvIKnow;
    this.tvSaveToAlbum = tvSaveToAlbum;
  }

  @NonNull
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOnekeyRegisterBinding>inflateInternal(inflater, R.layout.dialog_onekey_register, null, false, component);
  }

  @NonNull
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has effect only when root is non-null. With a null root, the view is created
    // detached, as in the single-argument overload.
    return ViewDataBinding.<DialogOnekeyRegisterBinding>inflateInternal(inflater, R.layout.dialog_onekey_register, root, attachToRoot, component);
  }

  public static DialogOnekeyRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnekeyRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_onekey_register, since the library picks
    // the subclass from that layout id.
    return (DialogOnekeyRegisterBinding)bind(component, view, R.layout.dialog_onekey_register);
  }
}
