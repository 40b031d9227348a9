package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of fragment_my_collect by id; its variables are kept for the code that reads them back.
 */
public class FragmentMyCollectBindingImpl extends FragmentMyCollectBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_bar, 1);
        sViewsWithIds.put(R.id.iv_usage_stats_tip, 2);
        sViewsWithIds.put(R.id.rb_sort_default, 3);
        sViewsWithIds.put(R.id.rb_sort_secondary, 4);
        sViewsWithIds.put(R.id.rb_sort_tertiary, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.sort_group, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
        sViewsWithIds.put(R.id.tv_delete, 10);
        sViewsWithIds.put(R.id.usage_stats_tip, 11);
    }

    private long mDirtyFlags = -1L;

    public FragmentMyCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentMyCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.view.View) bindings[3], (android.view.View) bindings[4], (android.view.View) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[6], (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7], (android.widget.RadioGroup) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.view.View) bindings[11]);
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
