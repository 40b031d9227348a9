package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_my_cloud_file that its screen reads: actionBar, lvMyCloudFile, tvMyCloudFileEmpty.
 */
public abstract class ActivityMyCloudFileBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.ListView lvMyCloudFile;

  @NonNull
  public final android.widget.TextView tvMyCloudFileEmpty;

  protected ActivityMyCloudFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.ListView lvMyCloudFile, android.widget.TextView tvMyCloudFileEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.lvMyCloudFile = lvMyCloudFile;
    this.tvMyCloudFileEmpty = tvMyCloudFileEmpty;
  }
}
