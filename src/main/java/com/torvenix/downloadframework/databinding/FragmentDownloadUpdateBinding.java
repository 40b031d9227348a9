package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.downloadframework.R;

/**
 * Binding of fragment_download_update: the game-update list with its ignore-all button.
 */
public abstract class FragmentDownloadUpdateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView ignoreAllView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentDownloadUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView ignoreAllView,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ignoreAllView = ignoreAllView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_download_update, root, attachToRoot);
    }
}
