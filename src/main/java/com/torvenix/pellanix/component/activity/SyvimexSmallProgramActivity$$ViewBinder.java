/*
 * Connects the small-program screen's fields and click handlers to the views in its inflated
 * layout, and returns an object that later undoes that link. bind looks up each view by resource
 * id, casts it to the field's type and assigns it. The close icon and the no-network retry text
 * also get click listeners that call webClose and onclick on the screen. The returned ViewBinding
 * keeps those two views so unbind can remove their listeners, and it holds the screen until unbind
 * clears it.
 */
package com.torvenix.pellanix.component.activity;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

// Generated code from Butter Knife. Do not modify!
public class SyvimexSmallProgramActivity$$ViewBinder<T extends SyvimexSmallProgramActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted description if its id is missing from the layout,
   * so all seven ids must exist before any field is usable.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinding<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_wv_activity_small_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.id_wv_activity_small_webview, "field 'mWebView'", WebView.class);
    view = finder.findRequiredView(source, R.id.activity_user_offline, "field 'offline'");
    target.offline = finder.castView(view, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.webView_loading, "field 'webViewLoading'");
    target.webViewLoading = finder.castView(view, R.id.webView_loading, "field 'webViewLoading'", CommonProgressBar.class);
    view = finder.findRequiredView(source, R.id.activity_user_loadlose, "field 'loadlose'");
    target.loadlose = finder.castView(view, R.id.activity_user_loadlose, "field 'loadlose'", LinearLayout.class);
    // The close icon is both a field and a click target, so the same view is kept for unbinding
    // and given a listener that filters rapid repeat taps.
    view = finder.findRequiredView(source, R.id.img_small_close, "field 'imgSmallClose' and method 'webClose'");
    target.imgSmallClose = finder.castView(view, R.id.img_small_close, "field 'imgSmallClose'", ImageView.class);
    viewBinding.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.webClose(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onclick'");
    viewBinding.retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    return viewBinding;
  }

  protected ViewBinding<T> createUnbinder(T target) {
    return new ViewBinding<>(target);
  }

  /**
   * Holds the screen plus the two clickable views; createUnbinder is its only maker here, so a
   * subclass can override that method to supply its own binding.
   */
  protected static class ViewBinding<T extends SyvimexSmallProgramActivity> implements Unbinder {
    private T target;

    View closeView;

    View retryView;

    protected ViewBinding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so the bindings are cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mWebView = null;
      target.offline = null;
      target.webViewLoading = null;
      target.loadlose = null;
      closeView.setOnClickListener(null);
      target.imgSmallClose = null;
      target.tvProgress = null;
      retryView.setOnClickListener(null);
    }
  }
}
