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
 * Binding of successful_sale_head, included in activity_account_transaction_details: the service charge and the amount received; it shows itself for a sold account, read from
 * the view model's TransactionDetailObservable, which it observes (local field 0).
 */
public class SuccessfulSaleHeadBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvServiceCharge;
    @NonNull
    public final TextView tvRealAmount;

    @Nullable
    protected TransactionDetailViewModel viewModel;
    private long dirtyFlags = 1L;

    public SuccessfulSaleHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SuccessfulSaleHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        tvServiceCharge = (TextView) bindings[1];
        tvServiceCharge.setTag(null);
        tvRealAmount = (TextView) bindings[2];
        tvRealAmount.setTag(null);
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
        TextViewBindingAdapter.setText(tvServiceCharge, observable != null ? observable.getServiceChargeText() : null);
        TextViewBindingAdapter.setText(tvRealAmount, observable != null ? observable.getRealAmountText() : null);
        getRoot().setVisibility(observable != null ? observable.getSuccessfulSaleHeadVisibility() : View.GONE);
    }
}
