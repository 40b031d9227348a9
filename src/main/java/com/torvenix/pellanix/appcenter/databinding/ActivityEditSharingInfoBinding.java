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
 * The views of activity_edit_sharing_info that the code reads. Instances come from
 * ActivityEditSharingInfoBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityEditSharingInfoBinding extends ViewDataBinding {

    protected ActivityEditSharingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_edit_sharing_info, root, attachToRoot);
    }

    @NonNull
    public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_edit_sharing_info, null, false);
    }

    public static ActivityEditSharingInfoBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
