package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable;
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;

/**
 * Binding of transaction_closed_head, included in activity_account_transaction_details: when and why the sale was closed, read from
 * the view model's TransactionDetailObservable, which it observes (local field 0).
 */
public class TransactionClosedHeadBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvClosedTime;
    @NonNull
    public final TextView tvClosedReason;

    @Nullable
    protected TransactionDetailViewModel viewModel;
    private long dirtyFlags = 1L;

    public TransactionClosedHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TransactionClosedHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        tvClosedTime = (TextView) bindings[1];
        tvClosedTime.setTag(null);
        tvClosedReason = (TextView) bindings[2];
        tvClosedReason.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable TransactionDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public TransactionDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TransactionDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if (flags == 0L) {
            return;
        }
        TransactionDetailObservable observable = viewModel != null ? viewModel.getDetailObservable() : null;
        updateRegistration(0, observable);
        TextViewBindingAdapter.setText(tvClosedTime, observable != null ? observable.getClosedTimeText() : null);
        TextViewBindingAdapter.setText(tvClosedReason, observable != null ? observable.getClosedReasonText() : null);
    }
}
