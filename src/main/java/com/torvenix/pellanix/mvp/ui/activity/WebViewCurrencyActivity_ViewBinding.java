/*
 * Connects WebViewCurrencyActivity to its layout. The constructor looks up six views by id and
 * stores each in the matching activity field, and unbind sets them back to null.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.mvp.ui.view.BmActionBarView;
import com.zhangkongapp.joke.pellanix.R;

public class WebViewCurrencyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and a second unbind call detects that.
   */
  private WebViewCurrencyActivity target;

  @UiThread
  public WebViewCurrencyActivity_ViewBinding(WebViewCurrencyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewCurrencyActivity_ViewBinding(WebViewCurrencyActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.b(source, R.id.webView_currency_actionBar, "field 'actionBar'", BmActionBarView.class);
    target.mWebView = Utils.b(source, R.id.webView_currency_web, "field 'mWebView'", WebView.class);
    target.webViewLoading = Utils.b(source, R.id.webView_currency_loading, "field 'webViewLoading'", CommonProgressBar.class);
    target.offline = Utils.b(source, R.id.webView_currency_offline, "field 'offline'", LinearLayout.class);
    target.loadlose = Utils.b(source, R.id.webView_currency_loadlose, "field 'loadlose'", LinearLayout.class);
    // The retry view's id comes from another module's R class, not from the app's own R.
    target.retryLoadLose = Utils.b(source, com.torvenix.gamevideo.R.id.id_tv_defaultPage_loadFailure_reTry, "field 'retryLoadLose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewCurrencyActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mWebView = null;
    target.webViewLoading = null;
    target.offline = null;
    target.loadlose = null;
    target.retryLoadLose = null;
  }
}
