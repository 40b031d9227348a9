package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.mvp.ui.view.GameDetailTitleView;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The view binding of BmAppGmDetailActivity's @BindView fields (the generated class stands in no
 * file); every view is required.
 */
public class BmAppGmDetailActivity_ViewBinding implements Unbinder {
  private BmAppGmDetailActivity target;

  @UiThread
  public BmAppGmDetailActivity_ViewBinding(BmAppGmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmAppGmDetailActivity_ViewBinding(BmAppGmDetailActivity target, View source) {
    this.target = target;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.id_homepageDetail_headView, "field 'headerView'", BmHomepageDetailHeaderView.class);
    target.detailBottomDown = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_down, "field 'detailBottomDown'", BmDetailProgressNewButton.class);
    target.homeDetailVp = Utils.findRequiredViewAsType(source, R.id.home_detail_vp, "field 'homeDetailVp'", ViewPager.class);
    target.homeDetailTitle = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'homeDetailTitle'", GameDetailTitleView.class);
    target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
    target.homeDetailShare = Utils.findRequiredViewAsType(source, R.id.home_detail_share, "field 'homeDetailShare'", ImageView.class);
    target.collectView = Utils.findRequiredViewAsType(source, R.id.home_detail_collection, "field 'collectView'", ImageView.class);
    target.bottomComment = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_comment, "field 'bottomComment'", Button.class);
    target.linearDownloadingMode = Utils.findRequiredViewAsType(source, R.id.linear_downloading_mode, "field 'linearDownloadingMode'", LinearLayout.class);
    target.inputJurisdiction = Utils.findRequiredViewAsType(source, R.id.btn_input_jurisdiction, "field 'inputJurisdiction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmAppGmDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.toolbar = null;
    target.mAppBarLayout = null;
    target.headerView = null;
    target.detailBottomDown = null;
    target.homeDetailVp = null;
    target.homeDetailTitle = null;
    target.homeDetailsMagic = null;
    target.homeDetailShare = null;
    target.collectView = null;
    target.bottomComment = null;
    target.linearDownloadingMode = null;
    target.inputJurisdiction = null;
  }
}
