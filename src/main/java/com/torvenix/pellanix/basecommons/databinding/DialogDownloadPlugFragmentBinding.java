/*
 * Gives typed access to the six views of the dialog_download_plug_fragment layout and builds that
 * layout through the Android data binding library. The static inflate and bind methods hand the
 * layout resource to ViewDataBinding. The library then creates the concrete subclass, which finds
 * each view and passes it into the constructor to be kept in a final field. No binding variables
 * are declared, so callers work only through the view fields after creating the binding.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.weight.BaseProgressButton;

public abstract class DialogDownloadPlugFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BaseProgressButton progressButton;

  @NonNull
  public final AppCompatImageView icPlugType;

  @NonNull
  public final AppCompatTextView tvBriefIntroduction;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateInfo;

  /**
   * Takes views the subclass has already located. The parameter order is fixed by this signature,
   * not by the order of ids in the layout, so the subclass must pass its array entries in exactly
   * this order.
   */
  public DialogDownloadPlugFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseProgressButton progressButton, AppCompatImageView icPlugType,
      AppCompatTextView tvBriefIntroduction, AppCompatTextView tvCancel, AppCompatTextView tvTitle,
      AppCompatTextView tvUpdateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.icPlugType = icPlugType;
    this.tvBriefIntroduction = tvBriefIntroduction;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component so that the two-argument overload does the
    // work.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is inflated detached and its XML layout
    // params are not resolved against any parent.
    return ViewDataBinding.<DialogDownloadPlugFragmentBinding>inflateInternal(inflater, R.layout.dialog_download_plug_fragment, null, false, component);
  }

  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadPlugFragmentBinding>inflateInternal(inflater, R.layout.dialog_download_plug_fragment, root, attachToRoot, component);
  }

  public static DialogDownloadPlugFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownloadPlugFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogDownloadPlugFragmentBinding)bind(component, view, R.layout.dialog_download_plug_fragment);
  }
}
