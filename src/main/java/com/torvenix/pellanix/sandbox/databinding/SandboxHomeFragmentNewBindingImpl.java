/*
 * Concrete binding for sandbox_home_fragment_new: it walks the inflated tree once, finds the root
 * plus twelve views by id, and passes them to the parent constructor. The layout binds no
 * variables or expressions, so the dirty-flag cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears one flag and never changes a view.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public class SandboxHomeFragmentNewBindingImpl extends SandboxHomeFragmentNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array filled by mapBindings; slot 0 is taken by the
     * root, so the ids use slots 1 through 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 1);
        sViewsWithIds.put(R.id.mb_actionbar, 2);
        sViewsWithIds.put(R.id.modRefreshLayout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.ll_app_banner, 5);
        sViewsWithIds.put(R.id.recycler_view_banner, 6);
        sViewsWithIds.put(R.id.icon_local_add_game, 7);
        sViewsWithIds.put(R.id.icon_mod_add_game, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.uninstallLayout, 10);
        sViewsWithIds.put(R.id.cancel_install, 11);
        sViewsWithIds.put(R.id.confirm_install, 12);
    }

    /**
     * -1 marks every bit dirty before the constructor's invalidateAll; afterwards only bit 0x1 is
     * ever set.
     */
    private long mDirtyFlags = -1L;

    public SandboxHomeFragmentNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 13 is the array size: the root at index 0 plus the twelve ids listed in sViewsWithIds.
        this(bindingComponent,
                view,
                ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private SandboxHomeFragmentNewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (android.widget.Button) bindings[11],
                (android.widget.Button) bindings[12],
                (com.torvenix.pellanix.basecommons.view.CollectionRoundRectImageView) bindings[7],
                (com.torvenix.pellanix.basecommons.view.CollectionRoundRectImageView) bindings[8],
                (android.widget.LinearLayout) bindings[5],
                (com.torvenix.pellanix.sandbox.widget.ModActionBar) bindings[2],
                (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (android.view.View) bindings[1],
                (android.widget.LinearLayout) bindings[10],
                (android.view.View) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the tag that marked the root for mapBindings, then setRootTag stores this binding
        // on the root view so DataBindingUtil.getBinding on that view can return it.
        this.virtualParent.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which here only resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method that touches mDirtyFlags locks on this, so a set here cannot interleave
        // with the clear in executeBindings.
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
        // Reports success for any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the local field count is 0, so a change never
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is applied to views; clearing the flag makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
