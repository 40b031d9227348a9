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
 * The views of reward_load_failure that the code reads. Instances come from
 * RewardLoadFailureBindingImpl through DataBinderMapperImpl.
 */
public abstract class RewardLoadFailureBinding extends ViewDataBinding {

    protected RewardLoadFailureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.reward_load_failure, root, attachToRoot);
    }

    @NonNull
    public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.reward_load_failure, null, false);
    }

    public static RewardLoadFailureBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
