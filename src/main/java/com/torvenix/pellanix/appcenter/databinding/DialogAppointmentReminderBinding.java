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
 * The views of dialog_appointment_reminder that the code reads. Instances come from
 * DialogAppointmentReminderBindingImpl through DataBinderMapperImpl.
 */
public abstract class DialogAppointmentReminderBinding extends ViewDataBinding {

    protected DialogAppointmentReminderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogAppointmentReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_appointment_reminder, root, attachToRoot);
    }

    @NonNull
    public static DialogAppointmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_appointment_reminder, null, false);
    }

    public static DialogAppointmentReminderBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
