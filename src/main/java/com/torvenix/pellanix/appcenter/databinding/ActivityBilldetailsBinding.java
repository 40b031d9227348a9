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
 * The views of activity_billdetails that the code reads. Instances come from
 * ActivityBilldetailsBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityBilldetailsBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final android.widget.LinearLayout llCombination2;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView tvBillstime;

    @NonNull
    public final android.widget.TextView tvCombination;

    @NonNull
    public final android.widget.TextView tvCombinationtwo;

    @NonNull
    public final android.widget.TextView tvCreatetime;

    @NonNull
    public final android.widget.TextView tvOrdernumber;

    @NonNull
    public final android.widget.TextView tvRmbnumber;

    @NonNull
    public final android.widget.TextView tvSecondAmount;

    @NonNull
    public final android.view.View vDivider;

    protected ActivityBilldetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.LinearLayout llCombination2, android.widget.TextView tvAmount, android.widget.TextView tvBillstime, android.widget.TextView tvCombination, android.widget.TextView tvCombinationtwo, android.widget.TextView tvCreatetime, android.widget.TextView tvOrdernumber, android.widget.TextView tvRmbnumber, android.widget.TextView tvSecondAmount, android.view.View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.llCombination2 = llCombination2;
        this.tvAmount = tvAmount;
        this.tvBillstime = tvBillstime;
        this.tvCombination = tvCombination;
        this.tvCombinationtwo = tvCombinationtwo;
        this.tvCreatetime = tvCreatetime;
        this.tvOrdernumber = tvOrdernumber;
        this.tvRmbnumber = tvRmbnumber;
        this.tvSecondAmount = tvSecondAmount;
        this.vDivider = vDivider;
    }

    @NonNull
    public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_billdetails, root, attachToRoot);
    }

    @NonNull
    public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_billdetails, null, false);
    }

    public static ActivityBilldetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
