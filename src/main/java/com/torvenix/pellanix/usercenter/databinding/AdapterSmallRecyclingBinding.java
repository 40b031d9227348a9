/*
 * Wraps the views of the adapter_small_recycling layout in a typed binding, so row code reaches
 * two TextViews and two plain Views through final fields instead of looking them up. Every static
 * bind and inflate overload ends in the base class's bind or inflateInternal with that layout id,
 * uses the default binding component when the caller gives none, and casts the result to this
 * type.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class AdapterSmallRecyclingBinding extends ViewDataBinding {
    @NonNull
    public final TextView dailyRebateNumber;
    @NonNull
    public final TextView holidayRebateNumber;
    @NonNull
    public final View lineView;
    @NonNull
    public final View weekendRebateNumber;

    /**
     * Each view is assigned to the field of the same name, so a subclass must pass them in exactly
     * this parameter order; the fields are final and can't be reassigned later.
     */
    public AdapterSmallRecyclingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dailyRebateNumber, TextView holidayRebateNumber, View lineView, View weekendRebateNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyRebateNumber = dailyRebateNumber;
        this.holidayRebateNumber = holidayRebateNumber;
        this.lineView = lineView;
        this.weekendRebateNumber = weekendRebateNumber;
    }

    /**
     * Attaches to a view already inflated from adapter_small_recycling; the cast in the
     * two-argument form throws ClassCastException if the base class returns a binding of another
     * type.
     */
    public static AdapterSmallRecyclingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSmallRecyclingBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterSmallRecyclingBinding)bind(component, view, R.layout.adapter_small_recycling);
    }

    @NonNull
    public static AdapterSmallRecyclingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, through the component overload
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterSmallRecyclingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated layout is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterSmallRecyclingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AdapterSmallRecyclingBinding)inflateInternal(inflater, R.layout.adapter_small_recycling, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AdapterSmallRecyclingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AdapterSmallRecyclingBinding)inflateInternal(inflater, R.layout.adapter_small_recycling, (ViewGroup)null, false, component);
    }
}
