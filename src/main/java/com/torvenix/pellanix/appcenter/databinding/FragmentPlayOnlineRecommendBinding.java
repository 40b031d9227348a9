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
 * The views of fragment_play_online_recommend that the code reads. Instances come from
 * FragmentPlayOnlineRecommendBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentPlayOnlineRecommendBinding extends ViewDataBinding {

    protected FragmentPlayOnlineRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_play_online_recommend, root, attachToRoot);
    }

    @NonNull
    public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_play_online_recommend, null, false);
    }

    public static FragmentPlayOnlineRecommendBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
