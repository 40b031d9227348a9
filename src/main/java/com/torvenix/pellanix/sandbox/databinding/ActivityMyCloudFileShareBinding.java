package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_my_cloud_file_share that its screen reads: actionBar, rvMyShare, tvMyShareEmpty.
 */
public abstract class ActivityMyCloudFileShareBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMyShare;

  @NonNull
  public final android.widget.TextView tvMyShareEmpty;

  protected ActivityMyCloudFileShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, androidx.recyclerview.widget.RecyclerView rvMyShare, android.widget.TextView tvMyShareEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.rvMyShare = rvMyShare;
    this.tvMyShareEmpty = tvMyShareEmpty;
  }
}
