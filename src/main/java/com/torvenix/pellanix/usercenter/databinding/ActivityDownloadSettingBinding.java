/*
 * Typed access to the activity_download_setting layout: it exposes the action bar, four toggles
 * and an update text as final fields, plus one bindable ClickHandler variable named viewModel.
 * Callers get an instance through the static inflate or bind methods. Each of these resolves
 * through ViewDataBinding with this layout id and casts the result. A concrete subclass supplies
 * setViewModel and the actual view wiring, so the toggles get click handling only after
 * setViewModel is called and a binding pass runs.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.ToggleButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.viewmodel.ClickHandler;
import com.torvenix.pellanix.usercenter.R;

public abstract class ActivityDownloadSettingBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final ToggleButton autoInstallToggle;
    @NonNull
    public final ToggleButton downloadWifiToggle;
    @NonNull
    public final ToggleButton notifyToggle;
    @NonNull
    public final ToggleButton resumeToggle;
    @NonNull
    public final AppCompatTextView updateText;
    /**
     * Read back by getViewModel and assigned in the subclass's setViewModel; writing the field
     * directly sets no dirty bit, so no rebind follows.
     */
    @Bindable
    public ClickHandler viewModel;

    /**
     * Views arrive by position in this order, which differs from the field declaration order, so a
     * subclass must pass them exactly as listed.
     */
    public ActivityDownloadSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, ToggleButton downloadWifiToggle, ToggleButton autoInstallToggle, ToggleButton notifyToggle, ToggleButton resumeToggle, AppCompatTextView updateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.downloadWifiToggle = downloadWifiToggle;
        this.autoInstallToggle = autoInstallToggle;
        this.notifyToggle = notifyToggle;
        this.resumeToggle = resumeToggle;
        this.updateText = updateText;
    }

    /**
     * Null is accepted; the implementation stores the handler, marks it dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ClickHandler clickHandler);

    @Nullable
    public ClickHandler getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil; the overloads that take an explicit
        // component are deprecated.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters; when attachToRoot is true the inflated views are
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this class's own layout id.
        return (ActivityDownloadSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_download_setting, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root view
        // itself.
        return (ActivityDownloadSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_download_setting, (ViewGroup) null, false, component);
    }

    public static ActivityDownloadSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDownloadSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated activity_download_setting hierarchy; the result is
        // cast to this type.
        return (ActivityDownloadSettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_download_setting);
    }
}
