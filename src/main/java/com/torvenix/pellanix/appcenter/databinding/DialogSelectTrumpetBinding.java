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
 * The views of dialog_select_trumpet that the code reads. Instances come from
 * DialogSelectTrumpetBindingImpl through DataBinderMapperImpl.
 */
public abstract class DialogSelectTrumpetBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView n;

    @NonNull
    public final android.view.View o;

    @NonNull
    public final android.view.View p;

    protected DialogSelectTrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView n, android.view.View o, android.view.View p) {
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
        this.o = o;
        this.p = p;
    }

    @NonNull
    public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_select_trumpet, root, attachToRoot);
    }

    @NonNull
    public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_select_trumpet, null, false);
    }

    public static DialogSelectTrumpetBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
