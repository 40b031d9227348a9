/*
 * Connects OutOfDataFragment's annotated fields to views looked up in a given root view and routes
 * clicks on the two retry views to onRetryClick. The constructor has to run on the inflated layout
 * before the fragment touches any of these fields; a missing view or wrong type makes the Utils
 * lookup throw during binding. unbind undoes all of it once: it nulls each bound field, detaches
 * both click listeners and throws on a second call.
 */
package com.torvenix.pellanix.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.mvp.ui.view.PinnedHeaderListView;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

public class OutOfDataFragment_ViewBinding implements Unbinder {
  private OutOfDataFragment target;

  /**
   * Both retry views are kept here only so unbind can remove the listeners set on them.
   */
  private View viewReTry;

  private View viewLoadFailureReTry;

  @UiThread
  public OutOfDataFragment_ViewBinding(final OutOfDataFragment target, View source) {
    this.target = target;

    // The quoted field description is what the lookup reports if the view is absent or of another
    // type.
    target.headerListView = Utils.findRequiredViewAsType(source, R.id.outOfDataFragment_headerlistview, "field 'headerListView'", PinnedHeaderListView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.outofdatafragment_bottomview, "field 'bottomView'", RelativeLayout.class);
    target.refreshloadmore = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygift_refreshloadmore, "field 'refreshloadmore'", RefreshLoadMoreLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygift_progressbar, "field 'progressBar'", CommonProgressBar.class);
    target.showMessage = Utils.findRequiredViewAsType(source, com.melvoto.R.id.id_set_show_message, "field 'showMessage'", TextView.class);
    View view;
    // The view is looked up once, cast into the field, and given a listener, so one id serves both
    // the field and the click binding.
    view = Utils.findRequiredView(source, com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "field 'reTry' and method 'onRetryClick'");
    target.reTry = Utils.castView(view, com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "field 'reTry'", TextView.class);
    viewReTry = view;
    // The listener captures target, so onRetryClick receives the clicked view and tells the two
    // retry ids apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick(v);
      }
    });
    target.setNetwork = Utils.findRequiredViewAsType(source, com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork'", TextView.class);
    view = Utils.findRequiredView(source, com.melvoto.R.id.id_tv_defaultPage_loadFailure_reTry, "field 'loadFailureReTry' and method 'onRetryClick'");
    target.loadFailureReTry = Utils.castView(view, com.melvoto.R.id.id_tv_defaultPage_loadFailure_reTry, "field 'loadFailureReTry'", TextView.class);
    viewLoadFailureReTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.id_iv_emptyView_downloadList_img, "field 'img'", ImageView.class);
    target.loadloseview = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygift_loadlose, "field 'loadloseview'", LinearLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygift_emptyview, "field 'emptyview'", LinearLayout.class);
    target.offlineview = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygift_network, "field 'offlineview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutOfDataFragment target = this.target;
    // target doubles as the bound flag: it is cleared right after this check, so only the first
    // call gets through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerListView = null;
    target.bottomView = null;
    target.refreshloadmore = null;
    target.progressBar = null;
    target.showMessage = null;
    target.reTry = null;
    target.setNetwork = null;
    target.loadFailureReTry = null;
    target.img = null;
    target.loadloseview = null;
    target.emptyview = null;
    target.offlineview = null;

    // Detaching the listeners stops the views from holding the fragment through the captured
    // target after unbinding.
    viewReTry.setOnClickListener(null);
    viewReTry = null;
    viewLoadFailureReTry.setOnClickListener(null);
    viewLoadFailureReTry = null;
  }
}
