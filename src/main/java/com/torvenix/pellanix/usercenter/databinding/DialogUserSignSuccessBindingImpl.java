package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.usercenter.R;

public class DialogUserSignSuccessBindingImpl extends DialogUserSignSuccessBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top_anchor, 1);
        sViewsWithIds.put(R.id.view_center_guide, 2);
        sViewsWithIds.put(R.id.view_close, 3);
        sViewsWithIds.put(R.id.layout_card, 4);
        sViewsWithIds.put(R.id.iv_card_background, 5);
        sViewsWithIds.put(R.id.tv_card_amount, 6);
        sViewsWithIds.put(R.id.tv_card_expire, 7);
        sViewsWithIds.put(R.id.layout_reward_info, 8);
        sViewsWithIds.put(R.id.tv_sign_points, 9);
        sViewsWithIds.put(R.id.tv_plus_points, 10);
        sViewsWithIds.put(R.id.tv_growth_value, 11);
        sViewsWithIds.put(R.id.tv_sign_tip, 12);
        sViewsWithIds.put(R.id.layout_sign_bonus, 13);
        sViewsWithIds.put(R.id.tv_day_one_reward, 14);
        sViewsWithIds.put(R.id.tv_day_two_reward, 15);
        sViewsWithIds.put(R.id.tv_day_three_reward, 16);
        sViewsWithIds.put(R.id.tv_day_four_reward, 17);
        sViewsWithIds.put(R.id.tv_day_five_reward, 18);
        sViewsWithIds.put(R.id.tv_tomorrow_text, 19);
        sViewsWithIds.put(R.id.layout_reward_extra, 20);
        sViewsWithIds.put(R.id.tv_video_reward, 21);
        sViewsWithIds.put(R.id.tv_video_reward_desc, 22);
        sViewsWithIds.put(R.id.layout_bottom_reward, 23);
        sViewsWithIds.put(R.id.linear_reward_double_take, 24);
        sViewsWithIds.put(R.id.layout_bottom_extra, 25);
        sViewsWithIds.put(R.id.btn_sign_immediately, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public DialogUserSignSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private DialogUserSignSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.view.View) bindings[2], (android.view.View) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.LinearLayout) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.LinearLayout) bindings[20], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (android.widget.LinearLayout) bindings[23], (android.widget.LinearLayout) bindings[24], (android.widget.LinearLayout) bindings[25], (android.widget.Button) bindings[26]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
