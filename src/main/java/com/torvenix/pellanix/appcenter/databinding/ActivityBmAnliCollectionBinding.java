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
 * The views of activity_bm_anli_collection that the code reads. Instances come from
 * ActivityBmAnliCollectionBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityBmAnliCollectionBinding extends ViewDataBinding {

    protected ActivityBmAnliCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityBmAnliCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bm_anli_collection, root, attachToRoot);
    }

    @NonNull
    public static ActivityBmAnliCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bm_anli_collection, null, false);
    }

    public static ActivityBmAnliCollectionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
