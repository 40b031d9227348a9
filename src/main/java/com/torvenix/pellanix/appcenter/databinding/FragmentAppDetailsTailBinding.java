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
 * The views of fragment_app_details_tail that the code reads. Instances come from
 * FragmentAppDetailsTailBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppDetailsTailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout linearLayout26;

    @NonNull
    public final android.widget.TextView tvAppDetailsIntroduction;

    protected FragmentAppDetailsTailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linearLayout26, android.widget.TextView tvAppDetailsIntroduction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout26 = linearLayout26;
        this.tvAppDetailsIntroduction = tvAppDetailsIntroduction;
    }

    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_details_tail, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_details_tail, null, false);
    }

    public static FragmentAppDetailsTailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
