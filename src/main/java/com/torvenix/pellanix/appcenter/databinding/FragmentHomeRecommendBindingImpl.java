package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of fragment_home_recommend by id; its variables are kept for the code that reads them back.
 */
public class FragmentHomeRecommendBindingImpl extends FragmentHomeRecommendBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_iv_main_welfare, 1);
        sViewsWithIds.put(R.id.id_rl_activity_main_welfare_container, 2);
        sViewsWithIds.put(R.id.tv_countdown, 3);
    }

    private long mDirtyFlags = -1L;

    public FragmentHomeRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentHomeRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.RelativeLayout) bindings[2], (android.widget.TextView) bindings[3]);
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
