package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.pellanix.appcenter.R;

/**
 * Finds the views of dialog_fragment_illuminate_comment by id.
 */
public class DialogFragmentIlluminateCommentBindingImpl extends DialogFragmentIlluminateCommentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_choice_reply, 1);
        sViewsWithIds.put(R.id.tv_divine_commentary, 2);
        sViewsWithIds.put(R.id.view_divine_commentary, 3);
        sViewsWithIds.put(R.id.tv_essence_comments, 4);
        sViewsWithIds.put(R.id.tv_selected_replies, 5);
        sViewsWithIds.put(R.id.tv_cancel_illumination, 6);
        sViewsWithIds.put(R.id.view_cancel_illumination, 7);
        sViewsWithIds.put(R.id.tv_comment_rules, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
    }

    private long mDirtyFlags = -1L;

    public DialogFragmentIlluminateCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DialogFragmentIlluminateCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (View) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (View) bindings[7], (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[9]);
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
