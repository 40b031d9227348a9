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
 * The views of fragment_anli_collection_list that the code reads. Instances come from
 * FragmentAnliCollectionListBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAnliCollectionListBinding extends ViewDataBinding {

    protected FragmentAnliCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentAnliCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_anli_collection_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentAnliCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_anli_collection_list, null, false);
    }

    public static FragmentAnliCollectionListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
