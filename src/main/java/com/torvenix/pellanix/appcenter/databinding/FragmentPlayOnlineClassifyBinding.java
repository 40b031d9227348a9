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
 * The views of fragment_play_online_classify that the code reads. Instances come from
 * FragmentPlayOnlineClassifyBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentPlayOnlineClassifyBinding extends ViewDataBinding {

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator categoryIndicator;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

    @NonNull
    public final android.widget.LinearLayout llCategory;

    @NonNull
    public final android.widget.LinearLayout llFilterBar;

    @NonNull
    public final android.widget.LinearLayout llRule;

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator ruleIndicator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGameTag;

    @NonNull
    public final android.widget.TextView tvCategory;

    @NonNull
    public final android.widget.TextView tvRule;

    protected FragmentPlayOnlineClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, net.lucode.hackware.magicindicator.MagicIndicator categoryIndicator, androidx.constraintlayout.widget.ConstraintLayout clContainer, android.widget.LinearLayout llCategory, android.widget.LinearLayout llFilterBar, android.widget.LinearLayout llRule, net.lucode.hackware.magicindicator.MagicIndicator ruleIndicator, androidx.recyclerview.widget.RecyclerView rvGameTag, android.widget.TextView tvCategory, android.widget.TextView tvRule) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryIndicator = categoryIndicator;
        this.clContainer = clContainer;
        this.llCategory = llCategory;
        this.llFilterBar = llFilterBar;
        this.llRule = llRule;
        this.ruleIndicator = ruleIndicator;
        this.rvGameTag = rvGameTag;
        this.tvCategory = tvCategory;
        this.tvRule = tvRule;
    }

    @NonNull
    public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_play_online_classify, root, attachToRoot);
    }

    @NonNull
    public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_play_online_classify, null, false);
    }

    public static FragmentPlayOnlineClassifyBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
