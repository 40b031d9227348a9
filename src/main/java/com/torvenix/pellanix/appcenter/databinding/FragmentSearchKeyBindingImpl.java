package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of fragment_search_key by id; its variables are kept for the code that reads them back.
 */
public class FragmentSearchKeyBindingImpl extends FragmentSearchKeyBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_history, 1);
        sViewsWithIds.put(R.id.ib_clear_history, 2);
        sViewsWithIds.put(R.id.ib_history_more, 3);
        sViewsWithIds.put(R.id.iv_welfare_ball, 4);
        sViewsWithIds.put(R.id.rl_search_history, 5);
        sViewsWithIds.put(R.id.rl_welfare_ball, 6);
        sViewsWithIds.put(R.id.rv_fuzzy_search, 7);
        sViewsWithIds.put(R.id.rv_hot_search, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.tv_countdown, 10);
    }

    private long mDirtyFlags = -1L;

    public FragmentSearchKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentSearchKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.view.View) bindings[2], (android.view.View) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.RelativeLayout) bindings[5], (android.widget.RelativeLayout) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[8], (androidx.core.widget.NestedScrollView) bindings[9], (android.widget.TextView) bindings[10]);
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
