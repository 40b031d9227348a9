package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_classify_player_archive that its screen reads: sortBtnLayout, vpPlayer.
 */
public abstract class FragmentClassifyPlayerArchiveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioGroup sortBtnLayout;

  @NonNull
  public final com.torvenix.pellanix.widget.AutoScrollViewPager vpPlayer;

  protected FragmentClassifyPlayerArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioGroup sortBtnLayout, com.torvenix.pellanix.widget.AutoScrollViewPager vpPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortBtnLayout = sortBtnLayout;
    this.vpPlayer = vpPlayer;
  }
}
