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
 * The views of thematic_details_activity that the code reads. Instances come from
 * ThematicDetailsActivityBindingImpl through DataBinderMapperImpl.
 */
public abstract class ThematicDetailsActivityBinding extends ViewDataBinding {

    protected ThematicDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.thematic_details_activity, root, attachToRoot);
    }

    @NonNull
    public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.thematic_details_activity, null, false);
    }

    public static ThematicDetailsActivityBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
