package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_install_mod_progress: the game's name, the progress bar and its text.
 */
public abstract class ActivityInstallModProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbInstall;

  @NonNull
  public final TextView tvInstallName;

  @NonNull
  public final TextView tvInstallProgress;

  public ActivityInstallModProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbInstall, TextView tvInstallName, TextView tvInstallProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbInstall = pbInstall;
    this.tvInstallName = tvInstallName;
    this.tvInstallProgress = tvInstallProgress;
  }
}
