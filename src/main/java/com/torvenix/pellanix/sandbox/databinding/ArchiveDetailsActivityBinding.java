package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of archive_details_activity that its screen reads: actionBar, tvArchiveTitle, tvArchiveAuthor, tvArchiveDescription, tvArchiveGame, tvArchiveGameArchives.
 */
public abstract class ArchiveDetailsActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.TextView tvArchiveTitle;

  @NonNull
  public final android.widget.TextView tvArchiveAuthor;

  @NonNull
  public final android.widget.TextView tvArchiveDescription;

  @NonNull
  public final android.widget.TextView tvArchiveGame;

  @NonNull
  public final android.widget.TextView tvArchiveGameArchives;

  protected ArchiveDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvArchiveTitle, android.widget.TextView tvArchiveAuthor, android.widget.TextView tvArchiveDescription, android.widget.TextView tvArchiveGame, android.widget.TextView tvArchiveGameArchives) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tvArchiveTitle = tvArchiveTitle;
    this.tvArchiveAuthor = tvArchiveAuthor;
    this.tvArchiveDescription = tvArchiveDescription;
    this.tvArchiveGame = tvArchiveGame;
    this.tvArchiveGameArchives = tvArchiveGameArchives;
  }
}
