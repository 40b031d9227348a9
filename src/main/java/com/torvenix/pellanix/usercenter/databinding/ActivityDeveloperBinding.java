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

/** Binding of activity_developer (the data-binding build generates this class from the layout). */
public abstract class ActivityDeveloperBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvAppInfo;
    @NonNull
    public final android.widget.TextView tvApiUrls;
    @NonNull
    public final android.widget.EditText urlInput;
    @NonNull
    public final android.widget.Button btnCommit;
    @NonNull
    public final android.widget.TextView historyTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHistory;
    @NonNull
    public final android.widget.Switch switchCapture;
    @NonNull
    public final android.widget.Switch switchLog;
    @NonNull
    public final android.widget.Switch switchHttp;
    @NonNull
    public final android.widget.RadioButton switchModResetDefault;
    @NonNull
    public final android.widget.RadioButton switchModResetOne;
    @NonNull
    public final android.widget.RadioButton switchModResetTwo;

    protected ActivityDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvAppInfo, android.widget.TextView tvApiUrls, android.widget.EditText urlInput, android.widget.Button btnCommit, android.widget.TextView historyTitle, androidx.recyclerview.widget.RecyclerView rvHistory, android.widget.Switch switchCapture, android.widget.Switch switchLog, android.widget.Switch switchHttp, android.widget.RadioButton switchModResetDefault, android.widget.RadioButton switchModResetOne, android.widget.RadioButton switchModResetTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvAppInfo = tvAppInfo;
        this.tvApiUrls = tvApiUrls;
        this.urlInput = urlInput;
        this.btnCommit = btnCommit;
        this.historyTitle = historyTitle;
        this.rvHistory = rvHistory;
        this.switchCapture = switchCapture;
        this.switchLog = switchLog;
        this.switchHttp = switchHttp;
        this.switchModResetDefault = switchModResetDefault;
        this.switchModResetOne = switchModResetOne;
        this.switchModResetTwo = switchModResetTwo;
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDeveloperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_developer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDeveloperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_developer, null, false, component);
    }

    public static ActivityDeveloperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeveloperBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDeveloperBinding) ViewDataBinding.bind(component, view, R.layout.activity_developer);
    }
}
