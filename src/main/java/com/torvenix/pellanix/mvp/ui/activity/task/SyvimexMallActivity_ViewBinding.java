/*
 * Binds SyvimexMallActivity's five annotated view fields by id and routes clicks on the offline
 * panel's retry button to its onclick method. The constructor must run once the layout is in the
 * window. unbind then clears the fields and the click listener, and a second unbind throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class SyvimexMallActivity_ViewBinding implements Unbinder {
  private SyvimexMallActivity target;

  /**
   * Kept only so that unbind can remove the listener it set.
   */
  private View noConnectRetryView;

  @UiThread
  public SyvimexMallActivity_ViewBinding(SyvimexMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyvimexMallActivity_ViewBinding(final SyvimexMallActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
    target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.webView_loading, "field 'webViewLoading'", CommonProgressBar.class);
    target.loadlose = Utils.findRequiredViewAsType(source, R.id.activity_user_loadlose, "field 'loadlose'", LinearLayout.class);
    // Each required lookup throws, naming the field or method, when the id is absent.
    view = Utils.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onclick'");
    noConnectRetryView = view;
    // The debouncing listener ignores further clicks until the first one's frame has passed, so a
    // double tap starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SyvimexMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mWebView = null;
    target.offline = null;
    target.webViewLoading = null;
    target.loadlose = null;

    // Removing the listener also drops its reference to the activity.
    noConnectRetryView.setOnClickListener(null);
    noConnectRetryView = null;
  }
}
