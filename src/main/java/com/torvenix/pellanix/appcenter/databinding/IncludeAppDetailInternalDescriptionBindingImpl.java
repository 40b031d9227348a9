/*
 * Implements the internal description binding without variables. The constructor takes the root
 * and two text views from the array filled by mapBindings, and a dirty flag marks whether a rebind
 * is pending.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.pellanix.appcenter.R;

public class IncludeAppDetailInternalDescriptionBindingImpl extends IncludeAppDetailInternalDescriptionBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * Assigns tv_internal_time to slot 1 and tv_internal_measurement to slot 2; slot 0 holds the
     * root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * All bits set at start, so a pending rebind is reported until executeBindings runs once.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_internal_time, 1);
        viewIdMap.put(R.id.tv_internal_measurement, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id but keeps nothing.
        return true;
    }


    public IncludeAppDetailInternalDescriptionBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Array size 3 is the root plus the two mapped ids.
        this(component, root, mapBindings(component, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view content changes.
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





    public IncludeAppDetailInternalDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: measurementText gets bindings[2] and timeText
        // gets bindings[1].
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]
        );
        // The tag is cleared, setRootTag ties this binding to the root, and invalidateAll then
        // queues the first rebind.
        this.rootLayout.setTag(null);
        // root views
        setRootTag(root);
        invalidateAll();
    }

}
