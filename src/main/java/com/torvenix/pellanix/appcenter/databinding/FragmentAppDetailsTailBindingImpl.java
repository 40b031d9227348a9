package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of fragment_app_details_tail by id; its variables are kept for the code that reads them back.
 */
public class FragmentAppDetailsTailBindingImpl extends FragmentAppDetailsTailBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linearLayout26, 1);
        sViewsWithIds.put(R.id.tv_app_details_introduction, 2);
        sViewsWithIds.put(R.id.ll_recharge_rebate, 3);
        sViewsWithIds.put(R.id.tv_recharge_rebate_content, 4);
        sViewsWithIds.put(R.id.tv_recharge_rebate, 5);
        sViewsWithIds.put(R.id.tv_community_plate, 6);
        sViewsWithIds.put(R.id.ll_community_post, 7);
        sViewsWithIds.put(R.id.ll_guess_you_like_layout, 8);
        sViewsWithIds.put(R.id.ll_guess_you_like, 9);
        sViewsWithIds.put(R.id.tv_new_game_appointment, 10);
    }

    private long mDirtyFlags = -1L;

    public FragmentAppDetailsTailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentAppDetailsTailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0L;
        }
    }
}
