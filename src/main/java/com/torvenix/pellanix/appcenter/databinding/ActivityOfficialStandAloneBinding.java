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
 * The views of activity_official_stand_alone that the code reads. Instances come from
 * ActivityOfficialStandAloneBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityOfficialStandAloneBinding extends ViewDataBinding {

    protected ActivityOfficialStandAloneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_official_stand_alone, root, attachToRoot);
    }

    @NonNull
    public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_official_stand_alone, null, false);
    }

    public static ActivityOfficialStandAloneBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
