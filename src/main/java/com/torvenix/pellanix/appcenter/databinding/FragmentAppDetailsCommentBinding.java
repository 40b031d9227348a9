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
 * The views of fragment_app_details_comment that the code reads. Instances come from
 * FragmentAppDetailsCommentBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppDetailsCommentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAppDetailsComment;

    protected FragmentAppDetailsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvAppDetailsComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAppDetailsComment = rvAppDetailsComment;
    }

    @NonNull
    public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_details_comment, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_details_comment, null, false);
    }

    public static FragmentAppDetailsCommentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
