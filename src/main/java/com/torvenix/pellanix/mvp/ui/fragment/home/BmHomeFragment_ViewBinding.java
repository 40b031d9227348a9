/*
 * Wires the home fragment's widgets into its fields and adds click handlers to two of them, then
 * undoes all of it on unbind. The constructor finds each view in the given root by id, casts it,
 * and stores it on the target. A missing or wrongly typed view throws at bind time, and the error
 * carries the description string passed in. The two clickable views are also kept here so unbind
 * can detach their listeners. unbind nulls the target before anything else, so it works once and a
 * second call throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageSearchView;
import com.torvenix.pellanix.mvp.ui.view.QianDaoView;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;
import com.zhangkongapp.joke.pellanix.R;

public class BmHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind clears it; unbind treats null as
   * proof that the bindings were already cleared.
   */
  private BmHomeFragment target;

  /**
   * Held only so that unbind can remove the click listener set on the no-network view.
   */
  private View networkNoConnectView;

  private View setNetworkView;

  @UiThread
  public BmHomeFragment_ViewBinding(final BmHomeFragment target, View source) {
    this.target = target;

    // Shared holder for the views that need both a field assignment and a click listener.
    View view;
    target.homePageSearch = Utils.findRequiredViewAsType(source, R.id.homePage_search, "field 'homePageSearch'", BmHomepageSearchView.class);
    target.homepageRecyclerview = Utils.findRequiredViewAsType(source, R.id.homepage_recycler, "field 'homepageRecyclerview'", PullToRefreshRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_main_scroll, "field 'scrollView'", RlmScrollView.class);
    target.homepageLoadOver = Utils.findRequiredViewAsType(source, R.id.homepage_loadover, "field 'homepageLoadOver'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", CommonProgressBar.class);
    target.loadFailure = Utils.findRequiredViewAsType(source, R.id.homePage_loadFailure, "field 'loadFailure'", LinearLayout.class);
    // Found untyped first so the same view can be cast into its field and also given a listener.
    // The description names both the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.homePage_networkNoConnect, "field 'networkNoConnect' and method 'click'");
    target.networkNoConnect = Utils.castView(view, R.id.homePage_networkNoConnect, "field 'networkNoConnect'", LinearLayout.class);
    networkNoConnectView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to the
    // fragment's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This lookup uses an id from a different R class (com.melvoto.R) than the other lookups, so
    // the inflated layout must contain a view with that id.
    view = Utils.findRequiredView(source, com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork' and method 'onViewClicked'");
    target.setNetwork = Utils.castView(view, com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork'", TextView.class);
    setNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listener, this one ignores the clicked view and calls a handler that
        // takes no arguments.
        target.onViewClicked();
      }
    });
    target.qianDaoView = Utils.findRequiredViewAsType(source, R.id.view_QianDao, "field 'qianDaoView'", QianDaoView.class);
    target.idIvActivityMainDaojishi = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_daojishi, "field 'idIvActivityMainDaojishi'", ImageView.class);
    target.idIvActivityMainClose = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_close, "field 'idIvActivityMainClose'", ImageView.class);
    target.idRlActivityMainSixyearContainer = Utils.findRequiredViewAsType(source, R.id.id_rl_activity_main_sixyear_container, "field 'idRlActivityMainSixyearContainer'", RelativeLayout.class);
    target.homeFragment = Utils.findRequiredViewAsType(source, R.id.home_fragment, "field 'homeFragment'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Stored as a plain View, with no cast.
    target.stateBarSearch = Utils.findRequiredView(source, R.id.status_bar_fix_search, "field 'stateBarSearch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BmHomeFragment target = this.target;
    // A repeated unbind fails fast instead of nulling fields on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePageSearch = null;
    target.homepageRecyclerview = null;
    target.scrollView = null;
    target.homepageLoadOver = null;
    target.progressBar = null;
    target.loadFailure = null;
    target.networkNoConnect = null;
    target.setNetwork = null;
    target.qianDaoView = null;
    target.idIvActivityMainDaojishi = null;
    target.idIvActivityMainClose = null;
    target.idRlActivityMainSixyearContainer = null;
    target.homeFragment = null;
    target.refreshLayout = null;
    target.stateBarSearch = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // listener classes, which capture it.
    networkNoConnectView.setOnClickListener(null);
    networkNoConnectView = null;
    setNetworkView.setOnClickListener(null);
    setNetworkView = null;
  }
}
