package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cloud_file_list_activity that its screen reads: actionBar, llCloudHead, ivCloudGameIcon, tvCloudGameName, tvCloudArchiveCount, rvCloudFile, tvBottomDown.
 */
public abstract class CloudFileListActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.LinearLayout llCloudHead;

  @NonNull
  public final com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivCloudGameIcon;

  @NonNull
  public final android.widget.TextView tvCloudGameName;

  @NonNull
  public final android.widget.TextView tvCloudArchiveCount;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCloudFile;

  @NonNull
  public final android.widget.TextView tvBottomDown;

  protected CloudFileListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.LinearLayout llCloudHead, com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivCloudGameIcon, android.widget.TextView tvCloudGameName, android.widget.TextView tvCloudArchiveCount, androidx.recyclerview.widget.RecyclerView rvCloudFile, android.widget.TextView tvBottomDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.llCloudHead = llCloudHead;
    this.ivCloudGameIcon = ivCloudGameIcon;
    this.tvCloudGameName = tvCloudGameName;
    this.tvCloudArchiveCount = tvCloudArchiveCount;
    this.rvCloudFile = rvCloudFile;
    this.tvBottomDown = tvBottomDown;
  }
}
