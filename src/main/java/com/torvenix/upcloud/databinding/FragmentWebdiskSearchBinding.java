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
 * Binding of fragment_webdisk_search: a web-disk list with its name search box.
 */
public abstract class FragmentWebdiskSearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final android.widget.ImageView clearButton;

    @NonNull
    public final android.widget.TextView searchButton;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentWebdiskSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText searchInput, android.widget.ImageView clearButton, android.widget.TextView searchButton, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentWebdiskSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentWebdiskSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webdisk_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebdiskSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWebdiskSearchBinding bind(@NonNull View view) {
        return (FragmentWebdiskSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_webdisk_search);
    }
}
