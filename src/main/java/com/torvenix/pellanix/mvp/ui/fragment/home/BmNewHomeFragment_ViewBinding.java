/*
 * Looks up seven views in a BmNewHomeFragment's inflated layout and stores each in a field of the
 * fragment, with no click listeners attached. unbind later nulls those fields again. The
 * constructor must run on the UI thread once the layout exists. Each lookup is required and throws
 * when the id is absent or the view has a different type, so a layout change shows up at bind
 * time. unbind may be called only once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.mvp.ui.view.BmHomepageSearchView;
import com.torvenix.pellanix.mvp.ui.view.QianDaoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

public class BmNewHomeFragment_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; unbind uses its null state to reject a second call.
   */
  private BmNewHomeFragment target;

  @UiThread
  public BmNewHomeFragment_ViewBinding(BmNewHomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
            SmartRefreshLayout.class);
    // This id comes from com.torvenix.forum.R rather than the app's R, so the layout must use the
    // forum module's id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'recyclerView'",
        RecyclerView.class);
    target.homePageSearch = Utils.findRequiredViewAsType(source, R.id.homePage_search, "field 'homePageSearch'",
            BmHomepageSearchView.class);
    // The welfare container and its two images are separate lookups, so renaming one id in the
    // layout breaks only that lookup, at bind time.
    target.welfareContainer = Utils.findRequiredViewAsType(source,
            R.id.id_rl_activity_main_welfare_container, "field 'welfareContainer'", RelativeLayout.class);
    target.mainWelfare = Utils.findRequiredViewAsType(source, R.id.id_iv_main_welfare,
            "field 'mainWelfare'", ImageView.class);
    target.welfareClose = Utils.findRequiredViewAsType(source, R.id.id_iv_welfare_main_close,
            "field 'welfareClose'", ImageView.class);
    target.qianDaoView = Utils.findRequiredViewAsType(source, R.id.view_sign_in,
            "field 'qianDaoView'", QianDaoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BmNewHomeFragment target;
    target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so any later unbind stops at the check above; the nulls below let
    // the fragment release the old layout's views.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.homePageSearch = null;
    target.welfareContainer = null;
    target.mainWelfare = null;
    target.welfareClose = null;
    target.qianDaoView = null;
  }
}
