package com.fennonor.home.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.e;

import com.bm.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

public class VirtualHomeFragment_ViewBinding implements Unbinder {
  private VirtualHomeFragment target;

  @UiThread
  public VirtualHomeFragment_ViewBinding(VirtualHomeFragment target, View source) {
    this.target = target;

    // The context-aware lookups run on the UI thread, per the constructor's @UiThread annotation.
    // The string only labels this field for the lookup helper.
    target.virtualRecyclerView = e.b(source, R.id.virtualRecyclerView, "field 'virtualRecyclerView'", RecyclerView.class);
    target.modRecyclerView = e.b(source, R.id.modRecyclerView, "field 'modRecyclerView'", RecyclerView.class);
    target.modLayout = e.b(source, R.id.modLayout, "field 'modLayout'", LinearLayout.class);
    target.modRefreshLayout = e.b(source, R.id.modRefreshLayout, "field 'modRefreshLayout'", SmartRefreshLayout.class);
    // This one is bound as a plain View with no class check, so the field's declared type must
    // accept View.
    target.stateBarFixer = e.a(source, R.id.status_bar_fix, "field 'stateBarFixer'");
    target.virtualParent = e.b(source, R.id.virtual_parent, "field 'virtualParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled. A second unbind() then hits the null
    // check and throws instead of running twice.
    VirtualHomeFragment target = this.target;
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
