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
 * The views of thematic_game_fragment that the code reads. Instances come from
 * ThematicGameFragmentBindingImpl through DataBinderMapperImpl.
 */
public abstract class ThematicGameFragmentBinding extends ViewDataBinding {

    protected ThematicGameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.thematic_game_fragment, root, attachToRoot);
    }

    @NonNull
    public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.thematic_game_fragment, null, false);
    }

    public static ThematicGameFragmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
