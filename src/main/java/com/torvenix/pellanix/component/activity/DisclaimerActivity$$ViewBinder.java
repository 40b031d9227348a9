/*
 * Binds DisclaimerActivity's action bar, WebView and offline panel from the layout, and returns an
 * unbinder that sets those three fields to null.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class DisclaimerActivity$$ViewBinder<T extends DisclaimerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each lookup fails at once if its id is missing. castView checks that the found view has the
    // expected type.
    ViewUnbinder<T> unbinderHolder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'");
    target.actionBar = (SyvimexActionBar) finder.castView(view, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    view = finder.findRequiredView(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
    view = finder.findRequiredView(source, R.id.activity_user_offline, "field 'offline'");
    target.offline = (LinearLayout) finder.castView(view, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
    return unbinderHolder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends DisclaimerActivity> implements Unbinder{
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one clears target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    /**
     * The fields are nulled in no required order. None of them has a listener bound here.
     */
    protected void clearFields(T target) {
      target.actionBar = null;
      target.mWebView = null;
      target.offline = null;
    }
  }
}
