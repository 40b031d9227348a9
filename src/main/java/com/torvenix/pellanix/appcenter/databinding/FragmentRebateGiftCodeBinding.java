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
 * The views of fragment_rebate_gift_code that the code reads. Instances come from
 * FragmentRebateGiftCodeBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentRebateGiftCodeBinding extends ViewDataBinding {

    protected FragmentRebateGiftCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_gift_code, root, attachToRoot);
    }

    @NonNull
    public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_gift_code, null, false);
    }

    public static FragmentRebateGiftCodeBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
