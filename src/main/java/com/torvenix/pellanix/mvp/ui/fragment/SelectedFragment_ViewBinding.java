/*
 * Links SelectedFragment's annotated fields and click methods to views in the inflated layout. The
 * constructor looks up each required view, stores it in the fragment, and attaches debouncing
 * click listeners to the offline, load-failure and back views that call the fragment's handlers.
 * unbind nulls those fields and removes the listeners, and may run only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Holds the target and the three clickable views, so unbind can detach their listeners.
 */
public class SelectedFragment_ViewBinding implements Unbinder {
  private SelectedFragment target;

  private View viewOffline;

  private View viewLoadLose;

  private View viewBack;

  @UiThread
  public SelectedFragment_ViewBinding(final SelectedFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // bad layout fails here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.selected_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mi_selected_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mLl_content = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.ll_selected, "field 'mLl_content'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_selected_progressbar, "field 'progressbar'", CommonProgressBar.class);
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    viewOffline = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    viewLoadLose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforLoadLose();
      }
    });
    target.mIvPostDrafts = Utils.findRequiredViewAsType(source, R.id.iv_post_drafts, "field 'mIvPostDrafts'", ImageView.class);
    target.mLayoutSection = Utils.findRequiredViewAsType(source, R.id.layout_section, "field 'mLayoutSection'", FrameLayout.class);
    target.mIvBBSSearch = Utils.findRequiredViewAsType(source, R.id.iv_bbs_search, "field 'mIvBBSSearch'", ImageView.class);
    // The back button has no field, only a click method, so just its listener is stored.
    view = Utils.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method 'gouserCenter'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gouserCenter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mLl_content = null;
    target.progressbar = null;
    target.offline = null;
    target.loadlose = null;
    target.mIvPostDrafts = null;
    target.mLayoutSection = null;
    target.mIvBBSSearch = null;

    // Removing the listeners stops these views from holding a reference to the fragment after
    // unbinding.
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewLoadLose.setOnClickListener(null);
    viewLoadLose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
