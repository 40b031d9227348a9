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
 * The views of activity_new_game that the code reads. Instances come from
 * ActivityNewGameBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityNewGameBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    protected ActivityNewGameBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
    }

    @NonNull
    public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_new_game, root, attachToRoot);
    }

    @NonNull
    public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_new_game, null, false);
    }

    public static ActivityNewGameBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
