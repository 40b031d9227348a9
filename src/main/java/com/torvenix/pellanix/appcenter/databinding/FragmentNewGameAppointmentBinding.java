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
 * The views of fragment_new_game_appointment that the code reads. Instances come from
 * FragmentNewGameAppointmentBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentNewGameAppointmentBinding extends ViewDataBinding {

    protected FragmentNewGameAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_game_appointment, root, attachToRoot);
    }

    @NonNull
    public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_game_appointment, null, false);
    }

    public static FragmentNewGameAppointmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
