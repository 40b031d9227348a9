package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of activity_gift_details by id; its variables are kept for the code that reads them back.
 */
public class ActivityGiftDetailsBindingImpl extends ActivityGiftDetailsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.iv_bean_icon, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.ll_direct_code, 4);
        sViewsWithIds.put(R.id.ll_gift_code, 5);
        sViewsWithIds.put(R.id.ll_receive_gift, 6);
        sViewsWithIds.put(R.id.ll_require, 7);
        sViewsWithIds.put(R.id.ll_select_trumpet, 8);
        sViewsWithIds.put(R.id.ll_trumpet_code, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.tv_copy_direct_code, 11);
        sViewsWithIds.put(R.id.tv_copy_gift_code, 12);
        sViewsWithIds.put(R.id.tv_direct_code, 13);
        sViewsWithIds.put(R.id.tv_gift_code, 14);
        sViewsWithIds.put(R.id.tv_introduction, 15);
        sViewsWithIds.put(R.id.tv_introduction_label, 16);
        sViewsWithIds.put(R.id.tv_no_gift_code, 17);
        sViewsWithIds.put(R.id.tv_no_trumpet, 18);
        sViewsWithIds.put(R.id.tv_receive_gift, 19);
        sViewsWithIds.put(R.id.tv_remain_label, 20);
        sViewsWithIds.put(R.id.tv_remain_num, 21);
        sViewsWithIds.put(R.id.tv_remark, 22);
        sViewsWithIds.put(R.id.tv_remark_label, 23);
        sViewsWithIds.put(R.id.tv_require, 24);
        sViewsWithIds.put(R.id.tv_switch_trumpet, 25);
        sViewsWithIds.put(R.id.tv_trumpet_name, 26);
        sViewsWithIds.put(R.id.tv_validity, 27);
        sViewsWithIds.put(R.id.tv_validity_label, 28);
        sViewsWithIds.put(R.id.view_trumpet_line, 29);
    }

    private long mDirtyFlags = -1L;

    public ActivityGiftDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    private ActivityGiftDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[28], (android.view.View) bindings[29]);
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
