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
        sViewsWithIds.put(R.id.n, 1);
        sViewsWithIds.put(R.id.o, 2);
        sViewsWithIds.put(R.id.p, 3);
        sViewsWithIds.put(R.id.q, 4);
        sViewsWithIds.put(R.id.r, 5);
    }

    private long mDirtyFlags = -1L;

    public FragmentAppSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentAppSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2], (android.widget.RelativeLayout) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[5]);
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
