package com.torvenix.upcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.upcloud.R;

/**
 * Binding of fragment_collection_common: a collection's child collections in a grid.
 */
public abstract class FragmentCollectionCommonBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentCollectionCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCollectionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCollectionCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_collection_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCollectionCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCollectionCommonBinding bind(@NonNull View view) {
        return (FragmentCollectionCommonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_collection_common);
    }
}
