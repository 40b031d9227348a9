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
 * The views of fragment_application_record that the code reads. Instances come from
 * FragmentApplicationRecordBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentApplicationRecordBinding extends ViewDataBinding {

    protected FragmentApplicationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_application_record, root, attachToRoot);
    }

    @NonNull
    public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_application_record, null, false);
    }

    public static FragmentApplicationRecordBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
