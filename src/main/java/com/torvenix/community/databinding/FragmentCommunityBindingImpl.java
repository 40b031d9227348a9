package com.torvenix.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.community.BR;
import com.torvenix.community.R;
import com.torvenix.community.vm.CommunityVM;

public class FragmentCommunityBindingImpl extends FragmentCommunityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_community_avatar, 2);
        sViewsWithIds.put(R.id.tv_community_message_count, 3);
        sViewsWithIds.put(R.id.community_refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_community_home, 5);
        sViewsWithIds.put(R.id.iv_send_post, 6);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[6]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.vm == variableId) {
            setVm((CommunityVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable CommunityVM vm) {
        this.mVm = vm;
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
