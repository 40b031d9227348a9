/*
 * Concrete binding for adapter_small_recycling that declares no variables and no expressions, so
 * its dirty-flag cycle only tracks whether a rebind is pending. mapBindings fills a five-slot
 * array whose slot 0 is the root LinearLayout and whose slots 1 to 4 hold the views listed in
 * sViewsWithIds; the second constructor hands those slots to the parent in its parameter order.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class AdapterSmallRecyclingBindingImpl extends AdapterSmallRecyclingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Only bit 0x1 is used: invalidateAll sets it, executeBindings clears it, and a nonzero value
     * means a rebind is pending.
     */
    public long mDirtyFlags;

    public AdapterSmallRecyclingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AdapterSmallRecyclingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: dailyRebateNumber is slot 1, holidayRebateNumber 3,
        // lineView 4 and weekendRebateNumber 2, matching the ids put in the static block.
        super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[3], (View)bindings[4], (View)bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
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
        // Reports every id as set without storing anything, since the layout declares no variable
        // to receive it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to apply, a pass only clears the pending flag, under the same lock that
        // hasPendingBindings takes.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_daily_rebate_number, 1);
        sViewsWithIds.put(R.id.view_weekend_rebate_number, 2);
        sViewsWithIds.put(R.id.tv_holiday_rebate_number, 3);
        sViewsWithIds.put(R.id.view_line, 4);
    }
}
