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
 * The views of activity_new_game_appointment that the code reads. Instances come from
 * ActivityNewGameAppointmentBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityNewGameAppointmentBinding extends ViewDataBinding {

    protected ActivityNewGameAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_new_game_appointment, root, attachToRoot);
    }

    @NonNull
    public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_new_game_appointment, null, false);
    }

    public static ActivityNewGameAppointmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
