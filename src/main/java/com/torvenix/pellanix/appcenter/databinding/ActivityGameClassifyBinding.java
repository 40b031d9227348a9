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
 * The views of activity_game_classify that the code reads. Instances come from
 * ActivityGameClassifyBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityGameClassifyBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final android.widget.LinearLayout gameClassifyContainer;

    protected ActivityGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.LinearLayout gameClassifyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.gameClassifyContainer = gameClassifyContainer;
    }

    @NonNull
    public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_game_classify, root, attachToRoot);
    }

    @NonNull
    public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_game_classify, null, false);
    }

    public static ActivityGameClassifyBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
