/*
 * Connects AppListActivity to its layout: the two-argument constructor looks up the five views by
 * id and assigns them to the activity's fields. It also routes clicks on the back view to close.
 * The one-argument form uses the window's decor view as the search root. unbind clears the same
 * fields and the listener, and can run only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;
  private View backView;

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    this.target = target;
    // A missing view or a view of the wrong type makes the lookup throw. The quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.app_List, "field 'recyclerView'", RecyclerView.class);
    target.appSearch = Utils.findRequiredViewAsType(source, R.id.app_search, "field 'appSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_appList_progressBar, "field 'progressBar'", CommonProgressBar.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relat_back, "method 'close'");
    backView = view;
    // The debouncing listener drops repeat taps until the main thread re-enables it, so a double
    // tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.appSearch = null;
    target.tvSearch = null;
    target.progressBar = null;
    target.txtProgress = null;
    // The click listener is removed before the view reference is dropped, so the view no longer
    // holds a listener that calls back into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
