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
 * The views of activity_game_label that the code reads. Instances come from
 * ActivityGameLabelBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityGameLabelBinding extends ViewDataBinding {

    protected ActivityGameLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_game_label, root, attachToRoot);
    }

    @NonNull
    public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_game_label, null, false);
    }

    public static ActivityGameLabelBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
