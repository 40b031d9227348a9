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
 * The views of activity_open_service that the code reads. Instances come from
 * ActivityOpenServiceBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityOpenServiceBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final android.widget.TextView tvUpcoming;

    @NonNull
    public final android.widget.TextView tvHistory;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityOpenServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvUpcoming, android.widget.TextView tvHistory, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvUpcoming = tvUpcoming;
        this.tvHistory = tvHistory;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_open_service, root, attachToRoot);
    }

    @NonNull
    public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_open_service, null, false);
    }

    public static ActivityOpenServiceBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
