/*
 * Binds the recharge-rebate dialog: one pass of mapBindings over the tree fills a 19-slot array,
 * eighteen entries go to DialogRechargeRebateBinding, and the root LinearLayout is kept here. A
 * dirty-flag long, guarded by the object's lock, is set to 1 by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reads it. With no variables or watched fields, a rebind
 * changes no view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.pellanix.appcenter.R;

public class DialogRechargeRebateBindingImpl extends DialogRechargeRebateBinding   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and these ids take slots 1 to 18 in the order listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_version_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.tv_rebate_distribution_method, 4);
        sViewsWithIds.put(R.id.apply_for_rebate, 5);
        sViewsWithIds.put(R.id.view_red_dot, 6);
        sViewsWithIds.put(R.id.tv_rebate_currency, 7);
        sViewsWithIds.put(R.id.ll_rebate_form, 8);
        sViewsWithIds.put(R.id.tv_single_day_recharge, 9);
        sViewsWithIds.put(R.id.view_single_day_recharge, 10);
        sViewsWithIds.put(R.id.tv_daily_rebate, 11);
        sViewsWithIds.put(R.id.view_daily_rebate, 12);
        sViewsWithIds.put(R.id.tv_weekend_rebate, 13);
        sViewsWithIds.put(R.id.view_weekend_rebate, 14);
        sViewsWithIds.put(R.id.tv_holiday_rebate, 15);
        sViewsWithIds.put(R.id.rv_rebate, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.revaluation_rebate_content, 18);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogRechargeRebateBindingImpl(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Nineteen slots: the root plus eighteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DialogRechargeRebateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slots go in the superclass's parameter order, not in sequence. For example, slot 5
        // (apply_for_rebate) is first as applyForRebateButton, slot 18 is fourth as
        // revaluationRebateContent, slot 1 is twelfth as versionTitle, and the dividers come last
        // as slots 12, 3, 6, 10 and 14.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            );
        // The root is a plain LinearLayout here, not the LinearLayoutCompat used by the game-event
        // dialogs.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings has reset the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // Stores nothing and reports true for any id and value.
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
            // Resetting the flag is the only work done, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
