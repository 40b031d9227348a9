package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of fragment_app_search by id; its variables are kept for the code that reads them back.
 */
public class FragmentAppSearchBindingImpl extends FragmentAppSearchBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_newbie_welfare, 1);
        sViewsWithIds.put(R.id.n, 2);
        sViewsWithIds.put(R.id.o, 3);
        sViewsWithIds.put(R.id.p, 4);
        sViewsWithIds.put(R.id.q, 5);
        sViewsWithIds.put(R.id.r, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.rl_newbie_welfare, 9);
        sViewsWithIds.put(R.id.tv_newbie_welfare_time, 10);
    }

    private long mDirtyFlags = -1L;

    public FragmentAppSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentAppSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.view.View) bindings[2], (android.view.View) bindings[3], (android.view.View) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7], (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8], (android.widget.RelativeLayout) bindings[9], (android.widget.TextView) bindings[10]);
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
