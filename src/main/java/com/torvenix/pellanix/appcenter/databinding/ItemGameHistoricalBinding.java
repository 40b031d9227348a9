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
 * The views of item_game_historical that the code reads, and its binding variables. Instances come from
 * ItemGameHistoricalBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemGameHistoricalBinding extends ViewDataBinding {

    @Nullable
    protected Object mItem;

    public abstract void setItem(@Nullable Object item);

    @Nullable
    public Object getItem() {
        return mItem;
    }

    protected ItemGameHistoricalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemGameHistoricalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_game_historical, root, attachToRoot);
    }

    @NonNull
    public static ItemGameHistoricalBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_game_historical, null, false);
    }

    public static ItemGameHistoricalBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
