package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

/**
 * The views of dialog_mod_uninstall that its dialog reads: appCleanData, appShoruct, appStart, appTop, appUpdate, cancel, confirmUninstall, dialogClose, ivAppUpdate, tvAppTop, tvAppUpdate.
 */
public abstract class DialogModUninstallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView appCleanData;

  @NonNull
  public final android.widget.TextView appShoruct;

  @NonNull
  public final android.widget.TextView appStart;

  @NonNull
  public final android.widget.LinearLayout appTop;

  @NonNull
  public final android.widget.LinearLayout appUpdate;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.TextView confirmUninstall;

  @NonNull
  public final android.widget.ImageView dialogClose;

  @NonNull
  public final android.widget.ImageView ivAppUpdate;

  @NonNull
  public final android.widget.TextView tvAppTop;

  @NonNull
  public final android.widget.TextView tvAppUpdate;

  protected DialogModUninstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView appCleanData, android.widget.TextView appShoruct, android.widget.TextView appStart, android.widget.LinearLayout appTop, android.widget.LinearLayout appUpdate, android.widget.TextView cancel, android.widget.TextView confirmUninstall, android.widget.ImageView dialogClose, android.widget.ImageView ivAppUpdate, android.widget.TextView tvAppTop, android.widget.TextView tvAppUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCleanData = appCleanData;
    this.appShoruct = appShoruct;
    this.appStart = appStart;
    this.appTop = appTop;
    this.appUpdate = appUpdate;
    this.cancel = cancel;
    this.confirmUninstall = confirmUninstall;
    this.dialogClose = dialogClose;
    this.ivAppUpdate = ivAppUpdate;
    this.tvAppTop = tvAppTop;
    this.tvAppUpdate = tvAppUpdate;
  }

  @NonNull
  public static DialogModUninstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogModUninstallBinding) inflateInternal(inflater, R.layout.dialog_mod_uninstall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
