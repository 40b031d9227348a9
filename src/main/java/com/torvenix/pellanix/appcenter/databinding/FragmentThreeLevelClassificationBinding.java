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
 * The views of fragment_three_level_classification that the code reads. Instances come from
 * FragmentThreeLevelClassificationBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentThreeLevelClassificationBinding extends ViewDataBinding {

    protected FragmentThreeLevelClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_three_level_classification, root, attachToRoot);
    }

    @NonNull
    public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_three_level_classification, null, false);
    }

    public static FragmentThreeLevelClassificationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
