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
 * The views of fragment_game_library that the code reads. Instances come from
 * FragmentGameLibraryBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentGameLibraryBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View n;

    @NonNull
    public final android.view.View o;

    @NonNull
    public final android.view.View p;

    @NonNull
    public final android.widget.TextView q;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView r;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout s;

    @NonNull
    public final android.view.View t;

    @NonNull
    public final android.widget.TextView u;

    protected FragmentGameLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View n, android.view.View o, android.view.View p, android.widget.TextView q, androidx.recyclerview.widget.RecyclerView r, com.scwang.smartrefresh.layout.SmartRefreshLayout s, android.view.View t, android.widget.TextView u) {
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }

    @NonNull
    public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_library, root, attachToRoot);
    }

    @NonNull
    public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_library, null, false);
    }

    public static FragmentGameLibraryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
