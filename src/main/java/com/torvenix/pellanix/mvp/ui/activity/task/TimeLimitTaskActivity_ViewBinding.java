/*
 * Binds TimeLimitTaskActivity's action bar and RecyclerView fields to views looked up by id,
 * throwing if either is missing or of the wrong type. unbind sets both fields to null again, and a
 * second unbind throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class TimeLimitTaskActivity_ViewBinding implements Unbinder {
  private TimeLimitTaskActivity target;

  @UiThread
  public TimeLimitTaskActivity_ViewBinding(TimeLimitTaskActivity target) {
    // Searches the whole window from its decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLimitTaskActivity_ViewBinding(TimeLimitTaskActivity target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", SyvimexActionBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLimitTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any further unbind call fails at the check above.
    this.target = null;

    target.mActionBar = null;
    target.mRecyclerView = null;
  }
}
