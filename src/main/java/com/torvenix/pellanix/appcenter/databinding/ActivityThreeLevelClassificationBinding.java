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

    protected ActivityThreeLevelClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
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
