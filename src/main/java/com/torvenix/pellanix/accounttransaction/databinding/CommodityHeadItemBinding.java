/*
 * Declares the binding for the commodity_head_item layout: it holds the six views the layout
 * exposes by id plus the two bindable variables, and leaves setting those variables to a subclass.
 * The static inflate and bind helpers create the binding from a LayoutInflater or from an already
 * inflated view. When no component is given, they fall back to DataBindingUtil's default
 * component.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.download.view.BmProgressButton;

/**
 * 详情类目所需的视图层
 */
public abstract class CommodityHeadItemBinding extends ViewDataBinding {

    @Bindable
    public CommodityDetailsHeadObservable mObservable;

    @Bindable
    public CommodityDetailsViewModel mViewModel;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final BmProgressButton downloadButton;

    @NonNull
    public final BmRoundCardImageView iconView;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView nameSuffixText;

    /**
     * _localFieldCount is how many observed objects the subclass registers; the views come from
     * the subclass's mapped bindings array.
     */
    public CommodityHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout root, AppCompatTextView titleText, BmProgressButton downloadButton,
        BmRoundCardImageView iconView, AppCompatTextView priceText, AppCompatTextView nameSuffixText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.downloadButton = downloadButton;
        this.iconView = iconView;
        this.priceText = priceText;
        this.nameSuffixText = nameSuffixText;
    }

    /**
     * CommodityHeadItemBindingImpl stores the value, registers for its changes, marks it dirty and
     * requests a rebind.
     */
    public abstract void setObservable(@Nullable CommodityDetailsHeadObservable mObservable);

    public abstract void setViewModel(@Nullable CommodityDetailsViewModel mViewModel);

    @Nullable
    public CommodityDetailsHeadObservable getObservable() {
        return mObservable;
    }

    @Nullable
    public CommodityDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.commodity_head_item and returns the binding created
        // for it; as with LayoutInflater, attachToRoot only has effect when root is non-null.
        return (CommodityHeadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.commodity_head_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (CommodityHeadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.commodity_head_item, null, false, component);
    }

    public static CommodityHeadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommodityHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds by the layout's resource id, so the view must be the root of a commodity_head_item
        // layout for the cast to hold.
        return (CommodityHeadItemBinding)bind(component, view, R.layout.commodity_head_item);
    }
}
