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
 * The views of fragment_new_game_top that the code reads. Instances come from
 * FragmentNewGameTopBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentNewGameTopBinding extends ViewDataBinding {

    protected FragmentNewGameTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_game_top, root, attachToRoot);
    }

    @NonNull
    public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_game_top, null, false);
    }

    public static FragmentNewGameTopBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
