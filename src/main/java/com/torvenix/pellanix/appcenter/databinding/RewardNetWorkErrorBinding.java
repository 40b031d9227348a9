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
 * The views of reward_net_work_error that the code reads. Instances come from
 * RewardNetWorkErrorBindingImpl through DataBinderMapperImpl.
 */
public abstract class RewardNetWorkErrorBinding extends ViewDataBinding {

    protected RewardNetWorkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.reward_net_work_error, root, attachToRoot);
    }

    @NonNull
    public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.reward_net_work_error, null, false);
    }

    public static RewardNetWorkErrorBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
