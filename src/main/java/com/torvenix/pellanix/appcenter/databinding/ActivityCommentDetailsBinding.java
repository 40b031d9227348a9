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
 * The views of activity_comment_details that the code reads. Instances come from
 * ActivityCommentDetailsBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityCommentDetailsBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final View replyBottom;

    protected ActivityCommentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, androidx.recyclerview.widget.RecyclerView recyclerView, View replyBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.replyBottom = replyBottom;
    }

    @NonNull
    public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_comment_details, root, attachToRoot);
    }

    @NonNull
    public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_comment_details, null, false);
    }

    public static ActivityCommentDetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
