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
 * The views of fragment_game_classify that the code reads. Instances come from
 * FragmentGameClassifyBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentGameClassifyBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.basecommonres.view.ExpandView expandView;

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.view.View viewAll;

    protected FragmentGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.basecommonres.view.ExpandView expandView, android.widget.ImageView ivIcon, android.widget.TextView tvTitle, android.view.View viewAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandView = expandView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.viewAll = viewAll;
    }

    @NonNull
    public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_classify, root, attachToRoot);
    }

    @NonNull
    public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_classify, null, false);
    }

    public static FragmentGameClassifyBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
