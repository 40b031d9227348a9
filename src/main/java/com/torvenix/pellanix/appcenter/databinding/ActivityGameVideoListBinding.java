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
 * The views of activity_game_video_list that the code reads. Instances come from
 * ActivityGameVideoListBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityGameVideoListBinding extends ViewDataBinding {

    protected ActivityGameVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityGameVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_game_video_list, root, attachToRoot);
    }

    @NonNull
    public static ActivityGameVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_game_video_list, null, false);
    }

    public static ActivityGameVideoListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
