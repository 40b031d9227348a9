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
 * The views of fragment_new_tour that the code reads. Instances come from
 * FragmentNewTourBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentNewTourBinding extends ViewDataBinding {

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator bmMagicIndicator;

    @NonNull
    public final androidx.viewpager.widget.ViewPager bmViewPager;

    protected FragmentNewTourBinding(Object _bindingComponent, View _root, int _localFieldCount, net.lucode.hackware.magicindicator.MagicIndicator bmMagicIndicator, androidx.viewpager.widget.ViewPager bmViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bmMagicIndicator = bmMagicIndicator;
        this.bmViewPager = bmViewPager;
    }

    @NonNull
    public static FragmentNewTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_tour, root, attachToRoot);
    }

    @NonNull
    public static FragmentNewTourBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_tour, null, false);
    }

    public static FragmentNewTourBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
