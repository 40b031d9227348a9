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
 * The views of fragment_app_details_tail that the code reads. Instances come from
 * FragmentAppDetailsTailBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppDetailsTailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout linearLayout26;

    @NonNull
    public final android.widget.TextView tvAppDetailsIntroduction;

    @NonNull
    public final android.widget.LinearLayout llRechargeRebate;

    @NonNull
    public final android.widget.TextView tvRechargeRebateContent;

    @NonNull
    public final android.widget.TextView tvRechargeRebate;

    @NonNull
    public final android.widget.TextView tvCommunityPlate;

    @NonNull
    public final android.widget.LinearLayout llCommunityPost;

    @NonNull
    public final android.widget.LinearLayout llGuessYouLikeLayout;

    @NonNull
    public final android.widget.LinearLayout llGuessYouLike;

    @NonNull
    public final android.widget.TextView tvNewGameAppointment;

    protected FragmentAppDetailsTailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linearLayout26, android.widget.TextView tvAppDetailsIntroduction, android.widget.LinearLayout llRechargeRebate, android.widget.TextView tvRechargeRebateContent, android.widget.TextView tvRechargeRebate, android.widget.TextView tvCommunityPlate, android.widget.LinearLayout llCommunityPost, android.widget.LinearLayout llGuessYouLikeLayout, android.widget.LinearLayout llGuessYouLike, android.widget.TextView tvNewGameAppointment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout26 = linearLayout26;
        this.tvAppDetailsIntroduction = tvAppDetailsIntroduction;
        this.llRechargeRebate = llRechargeRebate;
        this.tvRechargeRebateContent = tvRechargeRebateContent;
        this.tvRechargeRebate = tvRechargeRebate;
        this.tvCommunityPlate = tvCommunityPlate;
        this.llCommunityPost = llCommunityPost;
        this.llGuessYouLikeLayout = llGuessYouLikeLayout;
        this.llGuessYouLike = llGuessYouLike;
        this.tvNewGameAppointment = tvNewGameAppointment;
    }

    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_details_tail, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_details_tail, null, false);
    }

    public static FragmentAppDetailsTailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
