/*
 * Binds the five views a DescribeFragment needs from a layout source into its package-visible
 * fields, and returns an unbinder that later sets them back to null. bind looks up each view by id
 * through the Finder, casts it to the field's type and assigns it to the target. The returned
 * FragmentUnbinder holds the target until unbind clears the same five fields and drops its
 * reference. Because of that, unbind can succeed only once.
 */
package com.torvenix.pellanix.component.fragment.cloud;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

public class DescribeFragment$$ViewBinder<T extends DescribeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T>  unbinder = createUnbinder(target);
    // Each lookup passes a field description string along with the id, so a failed lookup or cast
    // can name the field it was filling.
    target.actionBar = finder.castView((View)finder.findRequiredView(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'"), R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.mWebView = finder.castView((View)finder.findRequiredView(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'"), R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
    target.offline = finder.castView((View)finder.findRequiredView(source, R.id.activity_user_offline, "field 'offline'"), R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
    target.loadlose = finder.castView((View)finder.findRequiredView(source, R.id.activity_user_loadlose, "field 'loadlose'"), R.id.activity_user_loadlose, "field 'loadlose'", LinearLayout.class);
    target.webViewLoading = finder.castView((View)finder.findRequiredView(source, R.id.webView_loading, "field 'webViewLoading'"), R.id.webView_loading, "field 'webViewLoading'", CommonProgressBar.class);
    return unbinder;
  }

  /**
   * Kept protected so that a subclass binder can return an unbinder that clears more fields than
   * these five.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends DescribeFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks this unbinder as already used, so a second unbind call fails instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns, or stale view references would outlive the
     * layout.
     */
    protected void clearFields(T target) {
      target.actionBar = null;
      target.mWebView = null;
      target.offline = null;
      target.loadlose = null;
      target.webViewLoading = null;
    }
  }
}
