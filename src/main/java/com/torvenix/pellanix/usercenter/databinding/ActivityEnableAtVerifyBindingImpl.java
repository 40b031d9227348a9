package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.usercenter.R;

public class ActivityEnableAtVerifyBindingImpl extends ActivityEnableAtVerifyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.primary_layout, 2);
        sViewsWithIds.put(R.id.secondary_layout, 3);
        sViewsWithIds.put(R.id.tertiary_layout, 4);
        sViewsWithIds.put(R.id.first_toggle, 5);
        sViewsWithIds.put(R.id.second_toggle, 6);
        sViewsWithIds.put(R.id.third_toggle, 7);
        sViewsWithIds.put(R.id.first_text, 8);
        sViewsWithIds.put(R.id.second_text, 9);
        sViewsWithIds.put(R.id.third_text, 10);
        sViewsWithIds.put(R.id.fourth_text, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityEnableAtVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityEnableAtVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[3], (android.widget.RelativeLayout) bindings[4], (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[5], (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[6], (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11]);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
