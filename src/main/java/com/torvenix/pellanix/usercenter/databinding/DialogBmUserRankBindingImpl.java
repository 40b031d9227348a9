/*
 * Concrete binding for dialog_bm_user_rank with no variables or expressions, so its only state is
 * a pending-rebind flag. mapBindings fills an eight-slot array from sViewsWithIds, slot 0 being
 * the root RelativeLayout, and the second constructor passes slots 1 to 7 to the parent in its
 * parameter order.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class DialogBmUserRankBindingImpl extends DialogBmUserRankBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Only bit 0x1 is used: invalidateAll sets it, executeBindings clears it, and
     * hasPendingBindings reports whether it is nonzero.
     */
    public long mDirtyFlags;

    public DialogBmUserRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialogBmUserRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order: ivRankIcon is slot 2, ivRankTopBg slot 1,
        // tvRankActivity slot 6 and tvWell slot 7, as assigned in the static block.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[2], (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[3], (AppCompatButton)bindings[7], (View)bindings[4]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id as set without storing anything, since there is no variable to receive
        // it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rank_top_bg, 1);
        sViewsWithIds.put(R.id.iv_rank_icon, 2);
        sViewsWithIds.put(R.id.tv_rank_name, 3);
        sViewsWithIds.put(R.id.view_bottom_bg, 4);
        sViewsWithIds.put(R.id.tv_rank_introduction, 5);
        sViewsWithIds.put(R.id.tv_rank_activity, 6);
        sViewsWithIds.put(R.id.tv_well, 7);
    }
}
