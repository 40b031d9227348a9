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
 * The views of activity_good_game_push that the code reads. Instances come from
 * ActivityGoodGamePushBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityGoodGamePushBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvContent;

    protected ActivityGoodGamePushBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_good_game_push, root, attachToRoot);
    }

    @NonNull
    public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_good_game_push, null, false);
    }

    public static ActivityGoodGamePushBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
