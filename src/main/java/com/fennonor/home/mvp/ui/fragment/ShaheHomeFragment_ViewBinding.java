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

/** The view binder of ShaheHomeFragment's @BindView fields, as ButterKnife's processor makes them. */
public class ShaheHomeFragment_ViewBinding implements Unbinder {
  private ShaheHomeFragment target;

  @UiThread
  public ShaheHomeFragment_ViewBinding(ShaheHomeFragment target, View source) {
    this.target = target;

    target.modLayout = Utils.findRequiredViewAsType(source, R.id.modLayout, "field 'modLayout'", LinearLayout.class);
    target.modRecyclerView = Utils.findRequiredViewAsType(source, R.id.modRecyclerView, "field 'modRecyclerView'", RecyclerView.class);
    target.modRefreshLayout = Utils.findRequiredViewAsType(source, R.id.modRefreshLayout, "field 'modRefreshLayout'", SmartRefreshLayout.class);
    target.virtualParent = Utils.findRequiredViewAsType(source, R.id.virtual_parent, "field 'virtualParent'", LinearLayout.class);
    target.stateBarFixer = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'stateBarFixer'");
    target.virtualRecyclerView = Utils.findRequiredViewAsType(source, R.id.virtualRecyclerView, "field 'virtualRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaheHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modLayout = null;
    target.modRecyclerView = null;
    target.modRefreshLayout = null;
    target.virtualParent = null;
    target.stateBarFixer = null;
    target.virtualRecyclerView = null;
  }
}
