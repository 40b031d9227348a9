package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.sandbox.widget.ModActionBar;

/**
 * Binding of sandbox_home_fragment, the older sandbox tab (SandboxHomeFragment): the views it reads.
 */
public abstract class SandboxHomeFragmentBinding extends ViewDataBinding {
  @NonNull public final Button cancelInstall;
  @NonNull public final TextView clearHinde;
  @NonNull public final Button confirmInstall;
  @NonNull public final FrameLayout flModUserGuide;
  @NonNull public final ImageView ivBannerOne;
  @NonNull public final ImageView ivBannerTwo;
  @NonNull public final ModActionBar mbActionbar;
  @NonNull public final TextView modDataTitle;
  @NonNull public final LinearLayout modLayout;
  @NonNull public final RecyclerView modRecyclerView;
  @NonNull public final SmartRefreshLayout modRefreshLayout;
  @NonNull public final RecyclerView rvMagicbox;
  @NonNull public final View statusBarFix;
  @NonNull public final View titleBar;
  @NonNull public final TextView tvModDataMore;
  @NonNull public final LinearLayout uninstallLayout;
  @NonNull public final RecyclerView virtualRecyclerView;

  protected SandboxHomeFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      Button cancelInstall, TextView clearHinde, Button confirmInstall, FrameLayout flModUserGuide,
      ImageView ivBannerOne, ImageView ivBannerTwo, ModActionBar mbActionbar, TextView modDataTitle,
      LinearLayout modLayout, RecyclerView modRecyclerView, SmartRefreshLayout modRefreshLayout,
      RecyclerView rvMagicbox, View statusBarFix, View titleBar, TextView tvModDataMore,
      LinearLayout uninstallLayout, RecyclerView virtualRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.cancelInstall = cancelInstall;
    this.clearHinde = clearHinde;
    this.confirmInstall = confirmInstall;
    this.flModUserGuide = flModUserGuide;
    this.ivBannerOne = ivBannerOne;
    this.ivBannerTwo = ivBannerTwo;
    this.mbActionbar = mbActionbar;
    this.modDataTitle = modDataTitle;
    this.modLayout = modLayout;
    this.modRecyclerView = modRecyclerView;
    this.modRefreshLayout = modRefreshLayout;
    this.rvMagicbox = rvMagicbox;
    this.statusBarFix = statusBarFix;
    this.titleBar = titleBar;
    this.tvModDataMore = tvModDataMore;
    this.uninstallLayout = uninstallLayout;
    this.virtualRecyclerView = virtualRecyclerView;
  }
}
