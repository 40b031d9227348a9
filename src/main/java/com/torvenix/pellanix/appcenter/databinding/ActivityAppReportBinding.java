package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * The views of activity_app_report that the code reads. Instances come from
 * ActivityAppReportBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityAppReportBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View edBinding;

    @NonNull
    public final android.widget.TextView edCell;

    @NonNull
    public final android.widget.TextView edReport;

    @NonNull
    public final android.widget.ImageView ivGameIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecommendContent;

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar titleBar;

    @NonNull
    public final android.widget.TextView tvGameDownloads;

    @NonNull
    public final android.widget.TextView tvGameSize;

    @NonNull
    public final android.widget.TextView tvGameTitle;

    @NonNull
    public final android.widget.TextView tvRemind;

    protected ActivityAppReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View edBinding, android.widget.TextView edCell, android.widget.TextView edReport, android.widget.ImageView ivGameIcon, androidx.recyclerview.widget.RecyclerView rvRecommendContent, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar titleBar, android.widget.TextView tvGameDownloads, android.widget.TextView tvGameSize, android.widget.TextView tvGameTitle, android.widget.TextView tvRemind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edBinding = edBinding;
        this.edCell = edCell;
        this.edReport = edReport;
        this.ivGameIcon = ivGameIcon;
        this.rvRecommendContent = rvRecommendContent;
        this.titleBar = titleBar;
        this.tvGameDownloads = tvGameDownloads;
        this.tvGameSize = tvGameSize;
        this.tvGameTitle = tvGameTitle;
        this.tvRemind = tvRemind;
    }

    @NonNull
    public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_report, root, attachToRoot);
    }

    @NonNull
    public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_report, null, false);
    }

    public static ActivityAppReportBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
