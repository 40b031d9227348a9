package com.torvenix.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.community.R;

/**
 * Binding of fragment_bottom_send_post: the list of one tab of the composer's sheet (sections, activities, games, posts).
 */
public abstract class FragmentBottomSendPostBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentBottomSendPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentBottomSendPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentBottomSendPostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bottom_send_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBottomSendPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBottomSendPostBinding bind(@NonNull View view) {
        return (FragmentBottomSendPostBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bottom_send_post);
    }
}
