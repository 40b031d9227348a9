package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

/**
 * dialog_mod_uninstall has no variables: the binding holds the views found by id.
 */
public class DialogModUninstallBindingImpl extends DialogModUninstallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_clean_data, 1);
        sViewsWithIds.put(R.id.app_shoruct, 2);
        sViewsWithIds.put(R.id.app_start, 3);
        sViewsWithIds.put(R.id.app_top, 4);
        sViewsWithIds.put(R.id.app_update, 5);
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.confirm_uninstall, 7);
        sViewsWithIds.put(R.id.dialog_close, 8);
        sViewsWithIds.put(R.id.iv_app_update, 9);
        sViewsWithIds.put(R.id.tv_app_top, 10);
        sViewsWithIds.put(R.id.tv_app_update, 11);
    }

    private long mDirtyFlags = -1L;

    public DialogModUninstallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private DialogModUninstallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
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
