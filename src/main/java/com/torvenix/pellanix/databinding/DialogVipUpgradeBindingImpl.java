package com.torvenix.pellanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.R;

/**
 * The dialog_vip_upgrade layout: views with ids are found through sViewsWithIds.
 */
public class DialogVipUpgradeBindingImpl extends DialogVipUpgradeBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_level_title, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_upgrade_info, 4);
    sViewsWithIds.put(R.id.privilege_item1, 5);
    sViewsWithIds.put(R.id.privilege_item2, 6);
    sViewsWithIds.put(R.id.privilege_item3, 7);
    sViewsWithIds.put(R.id.privilege_item4, 8);
    sViewsWithIds.put(R.id.rv_award, 9);
    sViewsWithIds.put(R.id.iv_receive, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogVipUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogVipUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.ImageView) bindings[10]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
