/*
 * Exposes the two text views of the dialog_installation_method layout as final fields and creates
 * the binding through ViewDataBinding's inflate and bind helpers. Each public overload without a
 * component argument fills in DataBindingUtil's default component. It then delegates to the
 * deprecated overload that does the work, which always passes the same layout resource.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class DialogInstallationMethodBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvAssistantInstallation;

  @NonNull
  public final AppCompatTextView tvBrowserInstallation;

  /**
   * Receives views already found by the subclass, and tvAssistantInstallation must come before
   * tvBrowserInstallation to match this signature.
   */
  public DialogInstallationMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvAssistantInstallation,
      AppCompatTextView tvBrowserInstallation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAssistantInstallation = tvAssistantInstallation;
    this.tvBrowserInstallation = tvBrowserInstallation;
  }

  @NonNull
  public static DialogInstallationMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInstallationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInstallationMethodBinding>inflateInternal(inflater, R.layout.dialog_installation_method, null, false, component);
  }

  @NonNull
  public static DialogInstallationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the root's XML layout params be applied. With attachToRoot true, the
    // new view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInstallationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInstallationMethodBinding>inflateInternal(inflater, R.layout.dialog_installation_method, root, attachToRoot, component);
  }

  public static DialogInstallationMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInstallationMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping this layout id to its generated concrete subclass.
    return (DialogInstallationMethodBinding)bind(component, view, R.layout.dialog_installation_method);
  }
}
