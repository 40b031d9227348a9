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
 * The views of dialog_share_reward that the code reads. Instances come from
 * DialogShareRewardBindingImpl through DataBinderMapperImpl.
 */
public abstract class DialogShareRewardBinding extends ViewDataBinding {

    protected DialogShareRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_share_reward, root, attachToRoot);
    }

    @NonNull
    public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_share_reward, null, false);
    }

    public static DialogShareRewardBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
