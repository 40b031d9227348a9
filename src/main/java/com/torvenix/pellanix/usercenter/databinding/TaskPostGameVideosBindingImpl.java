/*
 * Concrete binding for task_post_game_videos: mapBindings fills six slots, the root frame at 0 and
 * five child views at 1 to 5 through sViewsWithIds, and they are handed to the base constructor.
 * No expressions or variables are bound, so the dirty-flag cycle only clears state: invalidateAll
 * sets a bit, executeBindings resets it, and the views are not changed by it.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class TaskPostGameVideosBindingImpl extends TaskPostGameVideosBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 5 match the casts in the array constructor, e.g. slot 1 is cast to
        // AppCompatImageView for iconImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_center_post_icon, 1);
        sViewsWithIds.put(R.id.task_center_title, 2);
        sViewsWithIds.put(R.id.task_center_reward, 3);
        sViewsWithIds.put(R.id.tv_watch_video, 4);
        sViewsWithIds.put(R.id.task_center_description, 5);
    }

    public TaskPostGameVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TaskPostGameVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since this layout has no observable variable.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the root's layout tag; setRootTag then stores this binding on the root view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to report pending work until the next executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no property change ever asks for a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        // Only clears the flags, since there is nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
