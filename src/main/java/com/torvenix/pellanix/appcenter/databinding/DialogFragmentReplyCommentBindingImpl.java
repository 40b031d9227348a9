/*
 * Binds the reply-comment dialog layout to typed view fields. The constructor walks the inflated
 * tree once, hands four child views up to DialogFragmentReplyCommentBinding, and keeps the root
 * LinearLayoutCompat itself. A single dirty-flag long records whether a rebind is pending:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the object's lock. No variables or observed fields are bound, so a rebind
 * changes no view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.pellanix.appcenter.R;

public class DialogFragmentReplyCommentBindingImpl extends DialogFragmentReplyCommentBinding   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array; slot 0 belongs to the root,
        // so the four ids take slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_detail_photoPicker, 1);
        sViewsWithIds.put(R.id.et_dialog_reply, 2);
        sViewsWithIds.put(R.id.iv_select_picture, 3);
        sViewsWithIds.put(R.id.tv_post_comments, 4);
    }
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public DialogFragmentReplyCommentBindingImpl(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Five slots are the root plus the four id-mapped children; mapBindings fills them from
        // the tree under root and leaves a slot null if its id is not found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogFragmentReplyCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 0 means the base class watches no observable fields, which is why
        // onFieldChange returns false. Slots 1 to 4 go to the photo picker, edit text, image view
        // and button in the superclass's parameter order.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The root's tag is cleared once it has been mapped, and setRootTag then stores this
        // binding on root so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules one pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports true for any id and value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind here, and afterwards hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
