package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/** Binding of dialog_user_sign_success (the data-binding build generates this class from the layout). */
public abstract class DialogUserSignSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View viewTopAnchor;
    @NonNull
    public final android.view.View viewCenterGuide;
    @NonNull
    public final android.view.View viewClose;
    @NonNull
    public final android.widget.LinearLayout layoutCard;
    @NonNull
    public final android.widget.ImageView ivCardBackground;
    @NonNull
    public final android.widget.TextView tvCardAmount;
    @NonNull
    public final android.widget.TextView tvCardExpire;
    @NonNull
    public final android.widget.LinearLayout layoutRewardInfo;
    @NonNull
    public final android.widget.TextView tvSignPoints;
    @NonNull
    public final android.widget.TextView tvPlusPoints;
    @NonNull
    public final android.widget.TextView tvGrowthValue;
    @NonNull
    public final android.widget.TextView tvSignTip;
    @NonNull
    public final android.widget.LinearLayout layoutSignBonus;
    @NonNull
    public final android.widget.TextView tvDayOneReward;
    @NonNull
    public final android.widget.TextView tvDayTwoReward;
    @NonNull
    public final android.widget.TextView tvDayThreeReward;
    @NonNull
    public final android.widget.TextView tvDayFourReward;
    @NonNull
    public final android.widget.TextView tvDayFiveReward;
    @NonNull
    public final android.widget.TextView tvTomorrowText;
    @NonNull
    public final android.widget.LinearLayout layoutRewardExtra;
    @NonNull
    public final android.widget.TextView tvVideoReward;
    @NonNull
    public final android.widget.TextView tvVideoRewardDesc;
    @NonNull
    public final android.widget.LinearLayout layoutBottomReward;
    @NonNull
    public final android.widget.LinearLayout linearRewardDoubleTake;
    @NonNull
    public final android.widget.LinearLayout layoutBottomExtra;
    @NonNull
    public final android.widget.Button btnSignImmediately;

    protected DialogUserSignSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewTopAnchor, android.view.View viewCenterGuide, android.view.View viewClose, android.widget.LinearLayout layoutCard, android.widget.ImageView ivCardBackground, android.widget.TextView tvCardAmount, android.widget.TextView tvCardExpire, android.widget.LinearLayout layoutRewardInfo, android.widget.TextView tvSignPoints, android.widget.TextView tvPlusPoints, android.widget.TextView tvGrowthValue, android.widget.TextView tvSignTip, android.widget.LinearLayout layoutSignBonus, android.widget.TextView tvDayOneReward, android.widget.TextView tvDayTwoReward, android.widget.TextView tvDayThreeReward, android.widget.TextView tvDayFourReward, android.widget.TextView tvDayFiveReward, android.widget.TextView tvTomorrowText, android.widget.LinearLayout layoutRewardExtra, android.widget.TextView tvVideoReward, android.widget.TextView tvVideoRewardDesc, android.widget.LinearLayout layoutBottomReward, android.widget.LinearLayout linearRewardDoubleTake, android.widget.LinearLayout layoutBottomExtra, android.widget.Button btnSignImmediately) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewTopAnchor = viewTopAnchor;
        this.viewCenterGuide = viewCenterGuide;
        this.viewClose = viewClose;
        this.layoutCard = layoutCard;
        this.ivCardBackground = ivCardBackground;
        this.tvCardAmount = tvCardAmount;
        this.tvCardExpire = tvCardExpire;
        this.layoutRewardInfo = layoutRewardInfo;
        this.tvSignPoints = tvSignPoints;
        this.tvPlusPoints = tvPlusPoints;
        this.tvGrowthValue = tvGrowthValue;
        this.tvSignTip = tvSignTip;
        this.layoutSignBonus = layoutSignBonus;
        this.tvDayOneReward = tvDayOneReward;
        this.tvDayTwoReward = tvDayTwoReward;
        this.tvDayThreeReward = tvDayThreeReward;
        this.tvDayFourReward = tvDayFourReward;
        this.tvDayFiveReward = tvDayFiveReward;
        this.tvTomorrowText = tvTomorrowText;
        this.layoutRewardExtra = layoutRewardExtra;
        this.tvVideoReward = tvVideoReward;
        this.tvVideoRewardDesc = tvVideoRewardDesc;
        this.layoutBottomReward = layoutBottomReward;
        this.linearRewardDoubleTake = linearRewardDoubleTake;
        this.layoutBottomExtra = layoutBottomExtra;
        this.btnSignImmediately = btnSignImmediately;
    }

    @NonNull
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogUserSignSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_user_sign_success, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogUserSignSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_user_sign_success, null, false, component);
    }

    public static DialogUserSignSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUserSignSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogUserSignSuccessBinding) ViewDataBinding.bind(component, view, R.layout.dialog_user_sign_success);
    }
}
