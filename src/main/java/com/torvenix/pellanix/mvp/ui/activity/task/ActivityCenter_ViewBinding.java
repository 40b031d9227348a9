/*
 * Binds ActivityCenter's three annotated view fields to views found by id, by default inside the
 * window's decor view, and clears them again on unbind. Each lookup throws if the id is missing or
 * the view has the wrong type.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

public class ActivityCenter_ViewBinding implements Unbinder {
  private ActivityCenter target;

  @UiThread
  public ActivityCenter_ViewBinding(ActivityCenter target) {
    // Uses the whole window as the search root, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCenter_ViewBinding(ActivityCenter target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCenter target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
