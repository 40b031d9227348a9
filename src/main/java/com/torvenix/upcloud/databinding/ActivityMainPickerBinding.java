package com.torvenix.upcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.upcloud.R;

/**
 * Binding of activity_main_picker: the installed apps with their index strip, the chosen app with its features and screenshots, the upload button, progress, pause and background-upload tip, and the first-upload tip.
 */
public abstract class ActivityMainPickerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton ibBack;

    @NonNull
    public final android.widget.ListView lvApps;

    @NonNull
    public final com.torvenix.upcloud.ui.SideBar sideBar;

    @NonNull
    public final android.widget.TextView tvSectionTip;

    @NonNull
    public final android.widget.LinearLayout llSelectedApp;

    @NonNull
    public final android.widget.ImageView ivAppIcon;

    @NonNull
    public final android.widget.TextView tvAppName;

    @NonNull
    public final android.widget.TextView tvAppInfo;

    @NonNull
    public final android.widget.EditText etFeatures;

    @NonNull
    public final android.widget.GridView gvImages;

    @NonNull
    public final android.widget.TextView tvUpload;

    @NonNull
    public final android.widget.LinearLayout llUploadProgress;

    @NonNull
    public final android.widget.ProgressBar uploadProgress;

    @NonNull
    public final android.widget.TextView tvPause;

    @NonNull
    public final android.widget.TextView uploadTipView;

    @NonNull
    public final android.widget.TextView tvFirstUploadTip;

    @NonNull
    public final android.widget.ImageView ivFirstUploadArrow;

    protected ActivityMainPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton ibBack, android.widget.ListView lvApps, com.torvenix.upcloud.ui.SideBar sideBar, android.widget.TextView tvSectionTip, android.widget.LinearLayout llSelectedApp, android.widget.ImageView ivAppIcon, android.widget.TextView tvAppName, android.widget.TextView tvAppInfo, android.widget.EditText etFeatures, android.widget.GridView gvImages, android.widget.TextView tvUpload, android.widget.LinearLayout llUploadProgress, android.widget.ProgressBar uploadProgress, android.widget.TextView tvPause, android.widget.TextView uploadTipView, android.widget.TextView tvFirstUploadTip, android.widget.ImageView ivFirstUploadArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.lvApps = lvApps;
        this.sideBar = sideBar;
        this.tvSectionTip = tvSectionTip;
        this.llSelectedApp = llSelectedApp;
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
        this.tvAppInfo = tvAppInfo;
        this.etFeatures = etFeatures;
        this.gvImages = gvImages;
        this.tvUpload = tvUpload;
        this.llUploadProgress = llUploadProgress;
        this.uploadProgress = uploadProgress;
        this.tvPause = tvPause;
        this.uploadTipView = uploadTipView;
        this.tvFirstUploadTip = tvFirstUploadTip;
        this.ivFirstUploadArrow = ivFirstUploadArrow;
    }

    @NonNull
    public static ActivityMainPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityMainPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainPickerBinding bind(@NonNull View view) {
        return (ActivityMainPickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main_picker);
    }
}
