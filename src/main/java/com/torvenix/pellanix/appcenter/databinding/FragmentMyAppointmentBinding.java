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
 * The views of fragment_my_appointment that the code reads. Instances come from
 * FragmentMyAppointmentBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentMyAppointmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivAppointmentTips;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.RelativeLayout rlCancelledAppointment;

    @NonNull
    public final android.widget.TextView tvCancelledCount;

    protected FragmentMyAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAppointmentTips, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RelativeLayout rlCancelledAppointment, android.widget.TextView tvCancelledCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppointmentTips = ivAppointmentTips;
        this.recyclerView = recyclerView;
        this.rlCancelledAppointment = rlCancelledAppointment;
        this.tvCancelledCount = tvCancelledCount;
    }

    @NonNull
    public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_appointment, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_appointment, null, false);
    }

    public static FragmentMyAppointmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
