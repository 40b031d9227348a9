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
 * The views of activity_gift_details that the code reads. Instances come from
 * ActivityGiftDetailsBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityGiftDetailsBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final android.widget.ImageView ivBeanIcon;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.LinearLayout llDirectCode;

    @NonNull
    public final android.widget.LinearLayout llGiftCode;

    @NonNull
    public final android.widget.LinearLayout llReceiveGift;

    @NonNull
    public final android.widget.LinearLayout llRequire;

    @NonNull
    public final android.widget.LinearLayout llSelectTrumpet;

    @NonNull
    public final android.widget.LinearLayout llTrumpetCode;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvCopyDirectCode;

    @NonNull
    public final android.widget.TextView tvCopyGiftCode;

    @NonNull
    public final android.widget.TextView tvDirectCode;

    @NonNull
    public final android.widget.TextView tvGiftCode;

    @NonNull
    public final android.widget.TextView tvIntroduction;

    @NonNull
    public final android.widget.TextView tvIntroductionLabel;

    @NonNull
    public final android.widget.TextView tvNoGiftCode;

    @NonNull
    public final android.widget.TextView tvNoTrumpet;

    @NonNull
    public final android.widget.TextView tvReceiveGift;

    @NonNull
    public final android.widget.TextView tvRemainLabel;

    @NonNull
    public final android.widget.TextView tvRemainNum;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.TextView tvRemarkLabel;

    @NonNull
    public final android.widget.TextView tvRequire;

    @NonNull
    public final android.widget.TextView tvSwitchTrumpet;

    @NonNull
    public final android.widget.TextView tvTrumpetName;

    @NonNull
    public final android.widget.TextView tvValidity;

    @NonNull
    public final android.widget.TextView tvValidityLabel;

    @NonNull
    public final android.view.View viewTrumpetLine;

    protected ActivityGiftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.ImageView ivBeanIcon, android.widget.LinearLayout llContent, android.widget.LinearLayout llDirectCode, android.widget.LinearLayout llGiftCode, android.widget.LinearLayout llReceiveGift, android.widget.LinearLayout llRequire, android.widget.LinearLayout llSelectTrumpet, android.widget.LinearLayout llTrumpetCode, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvCopyDirectCode, android.widget.TextView tvCopyGiftCode, android.widget.TextView tvDirectCode, android.widget.TextView tvGiftCode, android.widget.TextView tvIntroduction, android.widget.TextView tvIntroductionLabel, android.widget.TextView tvNoGiftCode, android.widget.TextView tvNoTrumpet, android.widget.TextView tvReceiveGift, android.widget.TextView tvRemainLabel, android.widget.TextView tvRemainNum, android.widget.TextView tvRemark, android.widget.TextView tvRemarkLabel, android.widget.TextView tvRequire, android.widget.TextView tvSwitchTrumpet, android.widget.TextView tvTrumpetName, android.widget.TextView tvValidity, android.widget.TextView tvValidityLabel, android.view.View viewTrumpetLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.ivBeanIcon = ivBeanIcon;
        this.llContent = llContent;
        this.llDirectCode = llDirectCode;
        this.llGiftCode = llGiftCode;
        this.llReceiveGift = llReceiveGift;
        this.llRequire = llRequire;
        this.llSelectTrumpet = llSelectTrumpet;
        this.llTrumpetCode = llTrumpetCode;
        this.recyclerView = recyclerView;
        this.tvCopyDirectCode = tvCopyDirectCode;
        this.tvCopyGiftCode = tvCopyGiftCode;
        this.tvDirectCode = tvDirectCode;
        this.tvGiftCode = tvGiftCode;
        this.tvIntroduction = tvIntroduction;
        this.tvIntroductionLabel = tvIntroductionLabel;
        this.tvNoGiftCode = tvNoGiftCode;
        this.tvNoTrumpet = tvNoTrumpet;
        this.tvReceiveGift = tvReceiveGift;
        this.tvRemainLabel = tvRemainLabel;
        this.tvRemainNum = tvRemainNum;
        this.tvRemark = tvRemark;
        this.tvRemarkLabel = tvRemarkLabel;
        this.tvRequire = tvRequire;
        this.tvSwitchTrumpet = tvSwitchTrumpet;
        this.tvTrumpetName = tvTrumpetName;
        this.tvValidity = tvValidity;
        this.tvValidityLabel = tvValidityLabel;
        this.viewTrumpetLine = viewTrumpetLine;
    }

    @NonNull
    public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_gift_details, root, attachToRoot);
    }

    @NonNull
    public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_gift_details, null, false);
    }

    public static ActivityGiftDetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
