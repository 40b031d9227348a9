/*
 * Binds the commodity_head_item row to the header's CommodityDetailsHeadObservable, showing the
 * goods name, name suffix, icon with corner marks and price, and wiring two click targets. The
 * price is an ObservableField registered on its own, so a price update rewrites only priceText. A
 * new or wholly changed observable refreshes the whole row. The download button calls the
 * observable through a cached ClickListener, while a root click goes through mCallback2 to
 * _internalCallbackOnClick, which also needs the view model.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.accounttransaction.bean.GoodsDetailsBean;
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import java.util.List;

import androidx.databinding.library.baseAdapters.BR;
import callback.OnClickCallback;

public class CommodityHeadItemBindingImpl extends CommodityHeadItemBinding implements OnClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so mapBindings locates all six views by
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    // listeners
    public ClickListener mObservableDownloadClickListener;

    public CommodityHeadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, icon 1, download button 2, title 3, name suffix 4, price 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CommodityHeadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observables: the price field (slot 0) and the observable (slot 1).
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.torvenix.pellanix.download.view.BmProgressButton) bindings[2]
            , (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.downloadButton.setTag(null);
        this.iconView.setTag(null);
        this.priceText.setTag(null);
        this.nameSuffixText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask executeBindings tests, so it forces the root click
                // setup and all views to be rebound.
                mDirtyFlags = 0x8L;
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
        // Listens on BR.observable, as the header binding does.
        if (BR.observable == variableId) {
            setObservable((com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservable(@Nullable com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable Observable) {
        // Observed as slot 1, matching case 1 of onFieldChange; updateRegistration drops the
        // listener on a replaced observable.
        updateRegistration(1, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headObservable);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel ViewModel) {
        // The view model is not observed, and executeBindings never reads it; it is used only in
        // _internalCallbackOnClick.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the price ObservableField and slot 1 the observable; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePriceField((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeObservable((com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePriceField(androidx.databinding.ObservableField<android.text.Spanned> PriceField, int fieldId) {
        // Only BR._all counts here; ObservableField.set reports its change that way, so each price
        // update sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeObservable(com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits: 0x1 price field, 0x2 observable, 0x4 view model, 0x8 full refresh. The field
        // starts all set, and the constructor's invalidateAll resets it to 0x8. They are taken and
        // cleared under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommodityDetailsHeadObservable observable = mObservable;
        String masterName = null;
        // 0xb is 0x8, 0x2 and 0x1 combined. Example: a price update alone gives dirtyFlags 0x1, so
        // this is non-zero but the 0xa block is skipped, and only priceText is rewritten.
        long priceDirty = dirtyFlags & 0xbL;
        ClickListener downloadClickListener;
        List<AppCornerMarkEntity> appCornerMarks;
        String nameSuffix;
        Spanned priceFieldGet;
        String icon;

        if (priceDirty != 0) {
            ObservableField<Spanned> priceField;
            if (observable != null) {
                priceField = observable.getPriceField();
            } else {
                priceField = null;
            }
            // Registers whichever ObservableField the observable returns now, so a swapped field
            // keeps driving updates and the old one stops.
            updateRegistration(0, priceField);
            if (priceField != null) {
                priceFieldGet = priceField.get();
            } else {
                priceFieldGet = null;
            }
            // 0xa (full refresh or new observable) reloads the goods details and the download
            // listener.
            if ((dirtyFlags & 0xaL) != 0) {
                GoodsDetailsBean observableGoodsDetails;
                if (observable != null) {
                    observableGoodsDetails = observable.getGoodsDetails();
                    ClickListener listener = mObservableDownloadClickListener;
                    if (listener == null) {
                        listener = new ClickListener();
                        mObservableDownloadClickListener = listener;
                    }
                    downloadClickListener = listener.setValue(observable);
                } else {
                    downloadClickListener = null;
                    observableGoodsDetails = null;
                }
                // A missing GoodsDetailsBean leaves the title, icon, corner marks and suffix null,
                // so the row is cleared rather than showing old values.
                if (observableGoodsDetails != null) {
                    icon = observableGoodsDetails.getIcon();
                    appCornerMarks = observableGoodsDetails.getAppCornerMarks();
                    masterName = observableGoodsDetails.getMasterName();
                    nameSuffix = observableGoodsDetails.getNameSuffix();
                } else {
                    icon = null;
                    nameSuffix = null;
                    appCornerMarks = null;
                }
            } else {
                downloadClickListener = null;
                icon = null;
                nameSuffix = null;
                appCornerMarks = null;
            }
        } else {
            downloadClickListener = null;
            icon = null;
            nameSuffix = null;
            appCornerMarks = null;
            priceFieldGet = null;
        }

        // Root click wiring depends on no variable, so it is set only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            DataBindAdapterKt.bindClick(this.root, this.mCallback2, 1000L);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, masterName);
            // The download button gets the cached listener, or null when there is no observable,
            // along with 2000L.
            DataBindAdapterKt.bindClick(this.downloadButton, downloadClickListener, 2000L);
            // The icon and corner marks are passed together, both taken from the same
            // GoodsDetailsBean.
            DataBindAdapterKt.loadIcon(this.iconView, icon, appCornerMarks);
            TextViewBindingAdapter.setText(this.nameSuffixText, nameSuffix);
        }
        if (priceDirty != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value;
        /**
         * Returns itself while targeting a non-null observable, and null otherwise.
         */
        public ClickListener setValue(com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dispatches to onDownloadClick on the observable set by the last bind.
            this.value.onDownloadClick(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The variables are read at click time. If either the observable or the view model is
        // missing, the click does nothing; otherwise onItemClick gets the view and the view
        // model's commodity data.
        com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable observable = mObservable;
        com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel viewModel = mViewModel;
        // observable != null && viewModel != null
        boolean observableViewModelNull = false;
        // viewModel != null
        boolean viewModelNull = false;



        viewModelNull = (viewModel) != (null);
        observableViewModelNull = (observable != null) && (viewModelNull);
        if (observableViewModelNull) {



            observable.onItemClick(callbackArg_0, viewModel.getCommodityData());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
