/*
 * Concrete binding for the download settings screen. It maps the inflated views into numbered
 * slots and keeps a bitmask of pending changes: bit 1 means the view model changed and bit 2 means
 * everything must be rebound. setViewModel and invalidateAll only set bits and request a rebind.
 * executeBindings later snapshots and clears the bits, then hands one shared click listener, which
 * forwards to the ClickHandler, to all four toggles. No observable objects are tracked, so only
 * setter calls or invalidation cause work.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.library.baseAdapters.BR;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.view.ToggleButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.viewmodel.ClickHandler;
import com.torvenix.pellanix.usercenter.R;

public class ActivityDownloadSettingBindingImpl extends ActivityDownloadSettingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final LinearLayoutCompat mboundView0;
    /**
     * Created on the first binding pass that has a non-null view model, then reused; later passes
     * only swap its target handler.
     */
    public ViewModelClickListener mViewModelBmLabClickAndroidViewViewOnClickListener;
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.tv_bm_update, 6);
    }

    public ActivityDownloadSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 to 4 the toggles, 5 action bar, 6 update text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityDownloadSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to resumeToggle and slot 4 to notifyToggle, so the positions do not follow
        // slot order.
        super(bindingComponent, root, 0, (SyvimexActionBar) bindings[5], (ToggleButton) bindings[1], (ToggleButton) bindings[2], (ToggleButton) bindings[4], (ToggleButton) bindings[3], (AppCompatTextView) bindings[6]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Clears the binding tags that were only needed to locate these views while mapping.
        this.mboundView0.setTag(null);
        this.downloadWifiToggle.setTag(null);
        this.autoInstallToggle.setTag(null);
        this.notifyToggle.setTag(null);
        this.resumeToggle.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with the full-rebind bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 2 already falls inside the mask of 3 used in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, which tells the caller this layout does not declare
        // it.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ClickHandler) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear, so a change
            // made during a pass is kept for the next one.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ViewModelClickListener viewModelBmLabClickAndroidViewViewOnClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot, then clear: bits set while the views are being updated survive into the
            // next pass.
            this.mDirtyFlags = 0;
        }
        ClickHandler clickHandler = this.viewModel;
        // Mask 3 covers both the view-model bit and the full-rebind bit. With no view model, the
        // listener stays null and null is handed to setOnClick. Example: the first pass after
        // construction sees flags 2; with a handler set, 2 & 3 is nonzero, so the listener is
        // created and applied.
        if ((dirtyFlags & 3) == 0 || clickHandler == null) {
            viewModelBmLabClickAndroidViewViewOnClickListener = null;
        } else {
            ViewModelClickListener currentListener = this.mViewModelBmLabClickAndroidViewViewOnClickListener;
            if (currentListener == null) {
                currentListener = new ViewModelClickListener();
                this.mViewModelBmLabClickAndroidViewViewOnClickListener = currentListener;
            }
            viewModelBmLabClickAndroidViewViewOnClickListener = currentListener.setValue(clickHandler);
        }
        // All four toggles receive the same listener object.
        if ((dirtyFlags & 3) != 0) {
            DataBindAdapterKt.setOnClick(this.downloadWifiToggle, viewModelBmLabClickAndroidViewViewOnClickListener, 0L);
            DataBindAdapterKt.setOnClick(this.autoInstallToggle, viewModelBmLabClickAndroidViewViewOnClickListener, 0L);
            DataBindAdapterKt.setOnClick(this.notifyToggle, viewModelBmLabClickAndroidViewViewOnClickListener, 0L);
            DataBindAdapterKt.setOnClick(this.resumeToggle, viewModelBmLabClickAndroidViewViewOnClickListener, 0L);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a field
        // change to handle.
        return false;
    }

    /**
     * Lets one listener object stay attached while the handler it forwards to changes.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        public ClickHandler value;

        public ViewModelClickListener setValue(ClickHandler value) {
            this.value = value;
            if (value == null) {
                // Returning null for a null handler lets the caller clear the toggles' listener in
                // the same expression.
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked toggle through to the handler.
            this.value.onClick(view);
        }
    }
}
