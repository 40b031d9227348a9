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
 * The views of activity_common_game_category that the code reads. Instances come from
 * ActivityCommonGameCategoryBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityCommonGameCategoryBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    protected ActivityCommonGameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
    }

    @NonNull
    public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_common_game_category, root, attachToRoot);
    }

    @NonNull
    public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_common_game_category, null, false);
    }

    public static ActivityCommonGameCategoryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
