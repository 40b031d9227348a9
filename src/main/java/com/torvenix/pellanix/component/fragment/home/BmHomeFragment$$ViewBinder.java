/*
 * Binds the home fragment's layout views into its package-visible fields by resource id and wires
 * two of them to click handlers on the fragment. bind looks up each id through the supplied
 * Finder, checks the view's class and assigns the field. It then returns an Unbinder2 that
 * remembers the two clickable views. Calling unbind on that object detaches those listeners and
 * nulls every bound field; bind must run first, and unbind may run only once per bind.
 */
package com.torvenix.pellanix.component.fragment.home;

import com.torvenix.pellanix.component.view.BmHomepageSearchView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.smallspecial.ExtendListHeader;
import com.torvenix.pellanix.widget.smallspecial.PullExtendLayout;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.component.view.QianDaoView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class BmHomeFragment$$ViewBinder<T extends BmHomeFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception quoting the description string when the id
   * is absent from source. castView fails the same way when the view is not the expected class. A
   * layout missing any of these ids therefore stops binding at that view.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any view is bound so the two clickable views can be stored on
    // it as they are found; clearFields later needs them to remove their listeners.
    Unbinder2<T> unbinder = createUnbinder(target);
    target.homePageSearch = finder.castView((View) finder.findRequiredView(source, R.id.homePage_search, "field 'homePageSearch'"), R.id.homePage_search, "field 'homePageSearch'", BmHomepageSearchView.class);
    target.homepageRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.homepage_recycler, "field 'homepageRecyclerview'"), R.id.homepage_recycler, "field 'homepageRecyclerview'", PullToRefreshRecyclerView.class);
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.activity_main_scroll, "field 'scrollView'"), R.id.activity_main_scroll, "field 'scrollView'", RlmScrollView.class);
    target.homepageLoadOver = finder.castView((View) finder.findRequiredView(source, R.id.homepage_loadover, "field 'homepageLoadOver'"), R.id.homepage_loadover, "field 'homepageLoadOver'", LinearLayout.class);
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'", CommonProgressBar.class);
    target.loadFailure = finder.castView((View) finder.findRequiredView(source, R.id.homePage_loadFailure, "field 'loadFailure'"), R.id.homePage_loadFailure, "field 'loadFailure'", LinearLayout.class);
    View view;
    // The description names both the field and the handler because this one view supplies the
    // networkNoConnect field and the click(View) callback.
    view = (View) finder.findRequiredView(source, R.id.homePage_networkNoConnect, "field 'networkNoConnect' and method 'click'");
    target.networkNoConnect = finder.castView(view, R.id.homePage_networkNoConnect, "field 'networkNoConnect'", LinearLayout.class);
    unbinder.networkNoConnectView = view;
    // The debouncing listener filters rapid repeat taps before forwarding, and passes the clicked
    // view on to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork' and method 'onViewClicked'");
    target.setNetwork = finder.castView(view, R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork'", TextView.class);
    unbinder.setNetworkView = view;
    // Same pattern, but onViewClicked takes no argument, so the view given to doClick is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.qianDaoView = finder.castView((View) finder.findRequiredView(source, R.id.view_QianDao, "field 'qianDaoView'"), R.id.view_QianDao, "field 'qianDaoView'", QianDaoView.class);
    target.idIvActivityMainDaojishi = finder.castView((View) finder.findRequiredView(source, R.id.id_iv_activity_main_daojishi, "field 'idIvActivityMainDaojishi'"), R.id.id_iv_activity_main_daojishi, "field 'idIvActivityMainDaojishi'", ImageView.class);
    target.idIvActivityMainClose = finder.castView((View) finder.findRequiredView(source, R.id.id_iv_activity_main_close, "field 'idIvActivityMainClose'"), R.id.id_iv_activity_main_close, "field 'idIvActivityMainClose'", ImageView.class);
    target.idRlActivityMainSixyearContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_rl_activity_main_sixyear_container, "field 'idRlActivityMainSixyearContainer'"), R.id.id_rl_activity_main_sixyear_container, "field 'idRlActivityMainSixyearContainer'", RelativeLayout.class);
    target.homeFragment = finder.castView((View) finder.findRequiredView(source, R.id.home_fragment, "field 'homeFragment'"), R.id.home_fragment, "field 'homeFragment'", FrameLayout.class);
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mPullExtendLayout = finder.castView((View) finder.findRequiredView(source, R.id.pull_extend, "field 'mPullExtendLayout'"), R.id.pull_extend, "field 'mPullExtendLayout'", PullExtendLayout.class);
    target.mPullNewHeader = finder.castView((View) finder.findRequiredView(source, R.id.extend_header, "field 'mPullNewHeader'"), R.id.extend_header, "field 'mPullNewHeader'", ExtendListHeader.class);
    // The returned Unbinder2 is the caller's only handle for clearing these bindings.
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own Unbinder2 subclass, for example
   * one whose clearFields also clears extra fields.
   */
  protected Unbinder2<T> createUnbinder(T target) {
    return new Unbinder2<>(target);
  }

  /**
   * Holds the target until unbind, plus the two views that carry listeners; those views are kept
   * here because the fragment's own fields get nulled during clearing.
   */
  protected static class Unbinder2<T extends BmHomeFragment> implements Unbinder {
    private T target;

    View networkNoConnectView;

    View setNetworkView;

    protected Unbinder2(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target is set to null after the first;
     * clearFields runs before that so it still receives the fragment.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.homePageSearch = null;
      target.homepageRecyclerview = null;
      target.scrollView = null;
      target.homepageLoadOver = null;
      target.progressBar = null;
      target.loadFailure = null;
      // Listeners are removed through the views stored at bind time, not through the fragment
      // fields, so removal does not depend on what the fragment holds in those fields now.
      networkNoConnectView.setOnClickListener(null);
      target.networkNoConnect = null;
      setNetworkView.setOnClickListener(null);
      target.setNetwork = null;
      target.qianDaoView = null;
      target.idIvActivityMainDaojishi = null;
      target.idIvActivityMainClose = null;
      target.idRlActivityMainSixyearContainer = null;
      target.homeFragment = null;
      target.refreshLayout = null;
      target.mPullExtendLayout = null;
      target.mPullNewHeader = null;
    }
  }
}
