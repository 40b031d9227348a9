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
 * Binding of activity_community_search, under the field names CommunitySearchActivity reads: n the search box,
 * p back, q clear, r search; flLayout holds the keyword page or the results.
 */
public abstract class ActivityCommunitySearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText n;

    @NonNull
    public final android.widget.ImageView p;

    @NonNull
    public final android.widget.TextView q;

    @NonNull
    public final android.widget.TextView r;

    @NonNull
    public final android.widget.FrameLayout flLayout;

    protected ActivityCommunitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText n,
            android.widget.ImageView p,
            android.widget.TextView q,
            android.widget.TextView r,
            android.widget.FrameLayout flLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
        this.p = p;
        this.q = q;
        this.r = r;
        this.flLayout = flLayout;
    }

    @NonNull
    public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityCommunitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_community_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommunitySearchBinding bind(@NonNull View view) {
        return (ActivityCommunitySearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_community_search);
    }
}
