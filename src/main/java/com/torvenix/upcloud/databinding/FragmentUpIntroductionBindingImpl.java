package com.torvenix.upcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.upcloud.R;

public class FragmentUpIntroductionBindingImpl extends FragmentUpIntroductionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_intro_reminder, 1);
        sViewsWithIds.put(R.id.tv_intro_recommend_more, 2);
        sViewsWithIds.put(R.id.tv_intro_version_more, 3);
        sViewsWithIds.put(R.id.tv_intro_up_source, 4);
        sViewsWithIds.put(R.id.tv_intro_features_title, 5);
        sViewsWithIds.put(R.id.tv_intro_version_content, 6);
        sViewsWithIds.put(R.id.tv_intro_expand, 7);
        sViewsWithIds.put(R.id.tv_intro_edit, 8);
        sViewsWithIds.put(R.id.hsv_intro_screenshots, 9);
        sViewsWithIds.put(R.id.tv_intro_report, 10);
        sViewsWithIds.put(R.id.tv_intro_recommend_title, 11);
        sViewsWithIds.put(R.id.ll_intro_screenshots, 12);
        sViewsWithIds.put(R.id.ll_intro_version, 13);
        sViewsWithIds.put(R.id.rv_intro_recommend, 14);
        sViewsWithIds.put(R.id.tv_intro_features, 15);
        sViewsWithIds.put(R.id.tv_intro_version_time, 16);
        sViewsWithIds.put(R.id.tv_intro_version, 17);
        sViewsWithIds.put(R.id.tv_intro_permissions, 18);
        sViewsWithIds.put(R.id.tv_intro_privacy, 19);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUpIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentUpIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torvenix.upcloud.ui.widget.VersionContentView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
        return false;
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
