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
 * The views of fragment_play_online_list that the code reads. Instances come from
 * FragmentPlayOnlineListBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentPlayOnlineListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout contentLayout;

    @NonNull
    public final android.widget.FrameLayout loadLayout;

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

    protected FragmentPlayOnlineListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentLayout, android.widget.FrameLayout loadLayout, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.loadLayout = loadLayout;
        this.magicIndicator = magicIndicator;
    }

    @NonNull
    public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_play_online_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_play_online_list, null, false);
    }

    public static FragmentPlayOnlineListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
