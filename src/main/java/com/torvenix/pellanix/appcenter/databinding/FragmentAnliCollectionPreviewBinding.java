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
 * The views of fragment_anli_collection_preview that the code reads. Instances come from
 * FragmentAnliCollectionPreviewBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAnliCollectionPreviewBinding extends ViewDataBinding {

    protected FragmentAnliCollectionPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentAnliCollectionPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_anli_collection_preview, root, attachToRoot);
    }

    @NonNull
    public static FragmentAnliCollectionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_anli_collection_preview, null, false);
    }

    public static FragmentAnliCollectionPreviewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
