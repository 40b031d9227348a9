/*
 * Finds RecentUpdatesActivity's action bar and update list under a root view, by default the
 * window decor view, and assigns them to its fields. findRequiredViewAsType throws when an id is
 * missing or the view has the wrong type. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class RecentUpdatesActivity_ViewBinding implements Unbinder {
  private RecentUpdatesActivity target;

  @UiThread
  public RecentUpdatesActivity_ViewBinding(RecentUpdatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentUpdatesActivity_ViewBinding(RecentUpdatesActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.bm_actionBar_title, "field 'actionBar'", SyvimexActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.update_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentUpdatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so only the first unbind passes the check above.
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
  }
}
