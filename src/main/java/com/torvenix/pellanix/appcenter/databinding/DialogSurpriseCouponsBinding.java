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
 * The views of dialog_surprise_coupons that the code reads. Instances come from
 * DialogSurpriseCouponsBindingImpl through DataBinderMapperImpl.
 */
public abstract class DialogSurpriseCouponsBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View n;

    @NonNull
    public final android.view.View o;

    @NonNull
    public final android.view.View r;

    @NonNull
    public final android.view.View s;

    @NonNull
    public final android.widget.TextView t;

    @NonNull
    public final android.widget.TextView u;

    @NonNull
    public final android.widget.TextView v;

    protected DialogSurpriseCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View n, android.view.View o, android.view.View r, android.view.View s, android.widget.TextView t, android.widget.TextView u, android.widget.TextView v) {
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
        this.o = o;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
    }

    @NonNull
    public static DialogSurpriseCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_surprise_coupons, root, attachToRoot);
    }

    @NonNull
    public static DialogSurpriseCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_surprise_coupons, null, false);
    }

    public static DialogSurpriseCouponsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
