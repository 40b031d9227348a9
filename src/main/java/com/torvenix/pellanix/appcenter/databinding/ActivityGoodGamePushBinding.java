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
    public final android.view.View n;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView o;

    @NonNull
    public final android.view.View p;

    protected ActivityGoodGamePushBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View n, androidx.recyclerview.widget.RecyclerView o, android.view.View p) {
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
        this.o = o;
        this.p = p;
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
