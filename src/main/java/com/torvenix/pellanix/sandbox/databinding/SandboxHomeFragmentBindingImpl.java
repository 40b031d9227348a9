package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public class SandboxHomeFragmentBindingImpl extends SandboxHomeFragmentBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    int[] ids = {R.id.cancel_install, R.id.clear_hinde, R.id.confirm_install, R.id.fl_mod_user_guide,
        R.id.iv_banner_one, R.id.iv_banner_two, R.id.mb_actionbar, R.id.mod_data_title, R.id.mod_layout,
        R.id.mod_recycler_view, R.id.modRefreshLayout, R.id.rv_magicbox, R.id.status_bar_fix, R.id.title_bar,
        R.id.tv_mod_data_more, R.id.uninstallLayout, R.id.virtual_recycler_view};
    for (int i = 0; i < ids.length; i++) {
      sViewsWithIds.put(ids[i], i + 1);
    }
  }

  public SandboxHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private SandboxHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0,
        (android.widget.Button) b[1], (android.widget.TextView) b[2], (android.widget.Button) b[3],
        (android.widget.FrameLayout) b[4], (android.widget.ImageView) b[5], (android.widget.ImageView) b[6],
        (com.torvenix.pellanix.sandbox.widget.ModActionBar) b[7], (android.widget.TextView) b[8],
        (android.widget.LinearLayout) b[9], (androidx.recyclerview.widget.RecyclerView) b[10],
        (com.scwang.smartrefresh.layout.SmartRefreshLayout) b[11], (androidx.recyclerview.widget.RecyclerView) b[12],
        (android.view.View) b[13], (android.view.View) b[14], (android.widget.TextView) b[15],
        (android.widget.LinearLayout) b[16], (androidx.recyclerview.widget.RecyclerView) b[17]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
