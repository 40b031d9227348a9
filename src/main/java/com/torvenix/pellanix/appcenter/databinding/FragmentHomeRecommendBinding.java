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
 * The views of fragment_home_recommend that the code reads. Instances come from
 * FragmentHomeRecommendBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentHomeRecommendBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView idIvMainWelfare;

    @NonNull
    public final android.widget.RelativeLayout idRlActivityMainWelfareContainer;

    @NonNull
    public final android.widget.TextView tvCountdown;

    protected FragmentHomeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView idIvMainWelfare, android.widget.RelativeLayout idRlActivityMainWelfareContainer, android.widget.TextView tvCountdown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idIvMainWelfare = idIvMainWelfare;
        this.idRlActivityMainWelfareContainer = idRlActivityMainWelfareContainer;
        this.tvCountdown = tvCountdown;
    }

    @NonNull
    public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_recommend, root, attachToRoot);
    }

    @NonNull
    public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_recommend, null, false);
    }

    public static FragmentHomeRecommendBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
