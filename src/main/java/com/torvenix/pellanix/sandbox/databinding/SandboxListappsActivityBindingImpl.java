/*
 * Concrete binding for sandbox_listapps_activity: mapBindings scans the inflated tree once and
 * returns the root plus fourteen views found by id, which the constructor hands to the parent
 * fields. The root RelativeLayout is kept only in the private mboundView0. No variables or
 * expressions are bound, so invalidateAll, requestRebind and executeBindings only raise and clear
 * a single dirty flag and leave the views untouched.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public class SandboxListappsActivityBindingImpl extends SandboxListappsActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its index in the array returned by mapBindings; index 0 belongs to the
     * root, so the ids fill 1 through 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.apps_header, 1);
        sViewsWithIds.put(R.id.tv_modinstall_hint, 2);
        sViewsWithIds.put(R.id.checkboxlayout, 3);
        sViewsWithIds.put(R.id.selector_examine_cb, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
        sViewsWithIds.put(R.id.ll_search, 6);
        sViewsWithIds.put(R.id.apps_search_edit, 7);
        sViewsWithIds.put(R.id.tv_app_search, 8);
        sViewsWithIds.put(R.id.data_parent, 9);
        sViewsWithIds.put(R.id.apps_recyclerview, 10);
        sViewsWithIds.put(R.id.apps_dialog, 11);
        sViewsWithIds.put(R.id.apps_sideBar, 12);
        sViewsWithIds.put(R.id.apps_bottom, 13);
        sViewsWithIds.put(R.id.apps_add, 14);
    }

    /**
     * Starts with every bit set; once the constructor calls invalidateAll, only bit 0x1 is used.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root of the layout, held here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SandboxListappsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 15 slots: the root at index 0 and the fourteen ids mapped in sViewsWithIds.
        this(bindingComponent,
                view,
                ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private SandboxListappsActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (android.widget.Button) bindings[14],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.TextView) bindings[11],
                (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (androidx.appcompat.widget.AppCompatEditText) bindings[7],
                (com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar) bindings[12],
                (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.LinearLayout) bindings[6],
                (com.torvenix.pellanix.basecommons.weight.SmoothCheckBox) bindings[4],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag mapBindings used to find the root; setRootTag then records this binding
        // on the root view so DataBindingUtil.getBinding can look it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings, which only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags against a concurrent clear in executeBindings.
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
        // Accepts any variable id as set and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is updated; resetting the flag makes hasPendingBindings false until
            // invalidateAll sets it again.
            mDirtyFlags = 0;
        }
    }
}
