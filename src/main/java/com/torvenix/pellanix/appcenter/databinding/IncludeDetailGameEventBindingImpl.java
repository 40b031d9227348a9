/*
 * Implements the game event binding with no variables and no observed fields. The constructor
 * takes the root and title view from the array filled by mapBindings, and the dirty flag marks a
 * pending rebind.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class IncludeDetailGameEventBindingImpl extends IncludeDetailGameEventBinding{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * tv_event_title gets slot 1, leaving slot 0 for the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Initially all bits are set, so hasPendingBindings stays true until executeBindings first
     * clears it.
     */
    public long dirtyFlags = -1L;


    static {
        viewIdMap.put(R.id.tv_event_title, 1);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id yields true, but nothing is kept.
        return true;
    }


    public IncludeDetailGameEventBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Size 2 holds the root and the title view.
        this(component, root, mapBindings(component, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The views are untouched; the rebind only resets the flag.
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


    public IncludeDetailGameEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to the LinearLayoutCompat root and bindings[1] to the title text.
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[1]
        );
        // The tag is cleared, the binding is attached to the root, and invalidateAll sets the flag
        // to 1 and requests a rebind.
        this.rootLayout.setTag(null);
        // root views
        setRootTag(root);
        invalidateAll();
    }
}
