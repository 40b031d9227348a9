/*
 * Implements the comment reply bottom binding with no variables. The constructor casts the root,
 * image and text views out of the array filled by mapBindings. The dirty flag just signals whether
 * a rebind is pending.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torvenix.pellanix.appcenter.R;

public class IncludeCommentReplyBottomBindingImpl extends IncludeCommentReplyBottomBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * iv_select_picture goes to slot 1 and tv_post_comments to slot 2; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with all bits set, so a rebind counts as pending until executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.iv_select_picture, 1);
        viewIdMap.put(R.id.tv_post_comments, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }


    public IncludeCommentReplyBottomBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Array size 3 is the root plus the two mapped views.
        this(component, root, mapBindings(component, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all a rebind does here.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    public IncludeCommentReplyBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches argument order: bindings[1] is the image and bindings[2] the
        // post text.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]
        );
        // Clears the root tag, links this binding to the root with setRootTag, then invalidateAll
        // requests the first rebind.
        this.rootLayout.setTag(null);
        // root views
        setRootTag(root);
        invalidateAll();
    }

}
