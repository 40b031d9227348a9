/*
 * Implements the cloud archiving binding with no bound variables. The constructor pulls the root
 * and three text views out of the array filled by mapBindings, and the dirty flag just records
 * whether a rebind is pending.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class IncludeAppDetailCloudArchivingBindingImpl extends IncludeAppDetailCloudArchivingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;


    static {
        viewIdMap.put(R.id.tv_cloud_archiving_title, 1);
        viewIdMap.put(R.id.tv_cloud_archiving_content, 2);
        viewIdMap.put(R.id.tv_cloud_archiving_look, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing, since this class keeps no variables.
        return true;
    }


    public IncludeAppDetailCloudArchivingBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The size 4 covers the root plus the three ids in viewIdMap.
        this(component, root, mapBindings(component, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written, so clearing the flag is the whole rebind.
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


    public IncludeAppDetailCloudArchivingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in constructor order, not index order: bindings[2] (tv_cloud_archiving_content)
        // becomes contentText, bindings[3] lookText, bindings[1] titleText.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]
        );
        // Clears the root's tag before setRootTag links this binding to the root view;
        // invalidateAll then marks it dirty and requests the first rebind.
        this.rootLayout.setTag(null);
        // root views
        setRootTag(root);
        invalidateAll();
    }

}
