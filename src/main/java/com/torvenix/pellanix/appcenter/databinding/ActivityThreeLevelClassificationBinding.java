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
 * The views of activity_three_level_classification that the code reads. Instances come from
 * ActivityThreeLevelClassificationBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityThreeLevelClassificationBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final android.widget.LinearLayout tabContainer;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityThreeLevelClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.LinearLayout tabContainer, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_three_level_classification, root, attachToRoot);
    }

    @NonNull
    public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_three_level_classification, null, false);
    }

    public static ActivityThreeLevelClassificationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
