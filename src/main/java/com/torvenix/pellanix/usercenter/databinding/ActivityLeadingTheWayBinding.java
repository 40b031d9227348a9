package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/** Binding of activity_leading_the_way (the data-binding build generates this class from the layout). */
public abstract class ActivityLeadingTheWayBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvAchievementValue;
    @NonNull
    public final android.widget.TextView tvCurrentMonth;
    @NonNull
    public final android.widget.TextView tvLimitedTime;
    @NonNull
    public final android.widget.LinearLayout layoutCountdown;
    @NonNull
    public final android.widget.TextView tvCountdown;
    @NonNull
    public final android.widget.LinearLayout layoutMonthly;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerMonthly;
    @NonNull
    public final android.widget.LinearLayout layoutAccumulated;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerAccumulated;

    protected ActivityLeadingTheWayBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvAchievementValue, android.widget.TextView tvCurrentMonth, android.widget.TextView tvLimitedTime, android.widget.LinearLayout layoutCountdown, android.widget.TextView tvCountdown, android.widget.LinearLayout layoutMonthly, androidx.recyclerview.widget.RecyclerView recyclerMonthly, android.widget.LinearLayout layoutAccumulated, androidx.recyclerview.widget.RecyclerView recyclerAccumulated) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvAchievementValue = tvAchievementValue;
        this.tvCurrentMonth = tvCurrentMonth;
        this.tvLimitedTime = tvLimitedTime;
        this.layoutCountdown = layoutCountdown;
        this.tvCountdown = tvCountdown;
        this.layoutMonthly = layoutMonthly;
        this.recyclerMonthly = recyclerMonthly;
        this.layoutAccumulated = layoutAccumulated;
        this.recyclerAccumulated = recyclerAccumulated;
    }

    @NonNull
    public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLeadingTheWayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_leading_the_way, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLeadingTheWayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_leading_the_way, null, false, component);
    }

    public static ActivityLeadingTheWayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLeadingTheWayBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLeadingTheWayBinding) ViewDataBinding.bind(component, view, R.layout.activity_leading_the_way);
    }
}
