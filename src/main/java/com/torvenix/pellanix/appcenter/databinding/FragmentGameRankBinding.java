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
 * The views of fragment_game_rank that the code reads. Instances come from
 * FragmentGameRankBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentGameRankBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.weight.XRadioGroup radioGroup;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentGameRankBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.weight.XRadioGroup radioGroup, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentGameRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_rank, root, attachToRoot);
    }

    @NonNull
    public static FragmentGameRankBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_rank, null, false);
    }

    public static FragmentGameRankBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
