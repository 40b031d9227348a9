/*
 * Binds the fragment's view fields to views found under a given root and later clears them. The
 * constructor looks up each required view by id and assigns it to the matching fragment field,
 * failing if a view is missing or of the wrong type. unbind nulls the same fields and the stored
 * target, so it can succeed only once per binding.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

public class VirtualHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private VirtualHomeFragment target;

  @UiThread
  public VirtualHomeFragment_ViewBinding(VirtualHomeFragment target, View source) {
    this.target = target;

    target.virtualRecyclerView = Utils.findRequiredViewAsType(source, R.id.virtualRecyclerView, "field 'virtualRecyclerView'", RecyclerView.class);
    target.modRecyclerView = Utils.findRequiredViewAsType(source, R.id.modRecyclerView, "field 'modRecyclerView'", RecyclerView.class);
    target.modLayout = Utils.findRequiredViewAsType(source, R.id.modLayout, "field 'modLayout'", LinearLayout.class);
    target.modRefreshLayout = Utils.findRequiredViewAsType(source, R.id.modRefreshLayout, "field 'modRefreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View, so no type check is made for this field.
    target.stateBarFixer = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'stateBarFixer'");
    target.virtualParent = Utils.findRequiredViewAsType(source, R.id.virtual_parent, "field 'virtualParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualHomeFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.virtualRecyclerView = null;
    target.modRecyclerView = null;
    target.modLayout = null;
    target.modRefreshLayout = null;
    target.stateBarFixer = null;
    target.virtualParent = null;
  }
}
