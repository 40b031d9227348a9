/*
 * Concrete binding for the mod feedback layout. It walks the inflated tree once, collecting the
 * root and eleven id-tagged views into an array, then casts each entry to its widget type and
 * passes them to the abstract parent. Rebind state lives in a single dirty bit guarded by the
 * object's monitor. Since the layout has no expressions, executeBindings just clears that bit.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.R;

public class DialogModFeedbackBindingImpl extends DialogModFeedbackBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the array indices used by the constructor below. For example,
        // R.id.game_icon is put at 11, so bindings[11] becomes gameIcon, and slot 0 is left for
        // the root.
        sViewsWithIds.put(R.id.lottie_view, 1);
        sViewsWithIds.put(R.id.content_root, 2);
        sViewsWithIds.put(R.id.game_name, 3);
        sViewsWithIds.put(R.id.dialog_close_img, 4);
        sViewsWithIds.put(R.id.rb_root, 5);
        sViewsWithIds.put(R.id.et_supplementary_explanation, 6);
        sViewsWithIds.put(R.id.submit, 7);
        sViewsWithIds.put(R.id.install_locality, 8);
        sViewsWithIds.put(R.id.tv_install_local_tip, 9);
        sViewsWithIds.put(R.id.mod_feedback_no, 10);
        sViewsWithIds.put(R.id.game_icon, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogModFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root at index 0 plus the eleven mapped ids, the largest index
        // being 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DialogModFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fails with ClassCastException if the layout gives an id a different widget
        // type than the one expected here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same monitor as invalidateAll and hasPendingBindings makes the
            // zero visible to those methods on other threads. No view is touched because the
            // layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
