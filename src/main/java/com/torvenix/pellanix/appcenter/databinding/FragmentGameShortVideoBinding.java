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
 * The views of fragment_game_short_video that the code reads. Instances come from
 * FragmentGameShortVideoBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentGameShortVideoBinding extends ViewDataBinding {

    protected FragmentGameShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentGameShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_short_video, root, attachToRoot);
    }

    @NonNull
    public static FragmentGameShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_short_video, null, false);
    }

    public static FragmentGameShortVideoBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
