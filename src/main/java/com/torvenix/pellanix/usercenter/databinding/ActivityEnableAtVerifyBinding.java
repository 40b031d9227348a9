/*
 * Typed access to the activity_enable_at_verify layout: an action bar, three RelativeLayouts,
 * three toggles and four texts, all exposed as final fields. It declares no bindable variables and
 * no setters, so it only gives direct access to the views. Any click or state wiring has to be
 * applied by the caller through these fields. Instances come from the static inflate or bind
 * methods, which resolve through ViewDataBinding with this layout id and cast the result.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.ToggleButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

public abstract class ActivityEnableAtVerifyBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ToggleButton firstToggle;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final RelativeLayout primaryLayout;
    @NonNull
    public final RelativeLayout secondaryLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ToggleButton secondToggle;
    @NonNull
    public final RelativeLayout tertiaryLayout;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final ToggleButton thirdToggle;

    /**
     * Views arrive by position in this order, which differs from the field declaration order; a
     * subclass must pass them exactly as listed.
     */
    public ActivityEnableAtVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, RelativeLayout primaryLayout, RelativeLayout secondaryLayout, RelativeLayout tertiaryLayout, ToggleButton firstToggle, ToggleButton secondToggle, ToggleButton thirdToggle, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryLayout = tertiaryLayout;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.thirdToggle = thirdToggle;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters; when attachToRoot is true the inflated views are
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil; the overloads that take an explicit
        // component are deprecated.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this class's own layout id.
        return (ActivityEnableAtVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_enable_at_verify, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root view.
        return (ActivityEnableAtVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_enable_at_verify, (ViewGroup) null, false, component);
    }

    public static ActivityEnableAtVerifyBinding bind(@NonNull View view) {
        // view must be the root of an inflated activity_enable_at_verify hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEnableAtVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding returned for this layout id is cast to this type.
        return (ActivityEnableAtVerifyBinding) ViewDataBinding.bind(component, view, R.layout.activity_enable_at_verify);
    }
}
