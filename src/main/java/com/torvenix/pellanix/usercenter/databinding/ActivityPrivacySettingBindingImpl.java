package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.usercenter.R;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.tb_bill_switch, 2);
        sViewsWithIds.put(R.id.tb_game_time_statistics, 3);
        sViewsWithIds.put(R.id.tb_replies_switch, 4);
        sViewsWithIds.put(R.id.tb_comments_switch, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityPrivacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1], (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[2], (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[3], (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[4], (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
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
        if (BR.handler == variableId) {
            setHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable android.view.View.OnClickListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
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
        if ((dirtyFlags & 0x1L) != 0) {
            final android.view.View.OnClickListener handlerValue = mHandler;
            tbBillSwitch.setOnClickListener(handlerValue == null ? null : v -> handlerValue.onClick(v));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final android.view.View.OnClickListener handlerValue = mHandler;
            tbCommentsSwitch.setOnClickListener(handlerValue == null ? null : v -> handlerValue.onClick(v));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final android.view.View.OnClickListener handlerValue = mHandler;
            tbRepliesSwitch.setOnClickListener(handlerValue == null ? null : v -> handlerValue.onClick(v));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final android.view.View.OnClickListener handlerValue = mHandler;
            tbGameTimeStatistics.setOnClickListener(handlerValue == null ? null : v -> handlerValue.onClick(v));
        }
    }
}
