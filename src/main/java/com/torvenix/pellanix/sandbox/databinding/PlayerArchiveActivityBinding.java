package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of player_archive_activity that its screen reads: actionBar, flPlayerArchive.
 */
public abstract class PlayerArchiveActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.FrameLayout flPlayerArchive;

  protected PlayerArchiveActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.FrameLayout flPlayerArchive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.flPlayerArchive = flPlayerArchive;
  }
}
