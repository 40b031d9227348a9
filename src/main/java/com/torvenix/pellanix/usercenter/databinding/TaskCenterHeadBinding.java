package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.viewmodel.ClickHandler;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

/** Binding of task_center_head, the task centre's header (sign-in days, rewards, countdown and action rows). */
public abstract class TaskCenterHeadBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAnniversaryFestival;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivToggleIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSpringActivity;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutHeader;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearDouble;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearReward;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearSign;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutAction;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearSpringFestivalCountdown;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearTvDate;
    @NonNull
    public final android.widget.RelativeLayout relativeExchange;
    @NonNull
    public final android.widget.RelativeLayout relativeEntry;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRichText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFirstAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSpannedLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLink;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvActivityTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCountDownDay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCountDownTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDailySign;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateFive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateFour;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateOne;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateSevern;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateSix;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateThree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPointNumFive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPointNumFour;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSecondAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPointNumSevern;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPointNumSix;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstInputView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondInputView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvThirdAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeekDouble;
    @NonNull
    public final android.view.View viewBg;
    @NonNull
    public final android.view.View viewLine;
    @Bindable
    protected ClickHandler mViewModel;
    @Bindable
    protected EarnBeansCenterObservable mObservable;

    protected TaskCenterHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivAnniversaryFestival, androidx.appcompat.widget.AppCompatImageView ivToggleIcon, androidx.appcompat.widget.AppCompatImageView ivSpringActivity, androidx.appcompat.widget.LinearLayoutCompat layoutHeader, androidx.appcompat.widget.LinearLayoutCompat linearDouble, androidx.appcompat.widget.LinearLayoutCompat linearReward, androidx.appcompat.widget.LinearLayoutCompat linearSign, androidx.appcompat.widget.LinearLayoutCompat layoutAction, androidx.appcompat.widget.LinearLayoutCompat linearSpringFestivalCountdown, androidx.appcompat.widget.LinearLayoutCompat linearTvDate, android.widget.RelativeLayout relativeExchange, android.widget.RelativeLayout relativeEntry, androidx.appcompat.widget.AppCompatTextView tvRichText, androidx.appcompat.widget.AppCompatTextView tvFirstAction, androidx.appcompat.widget.AppCompatTextView tvSpannedLabel, androidx.appcompat.widget.AppCompatTextView tvLink, androidx.appcompat.widget.AppCompatTextView tvActivityTitle, androidx.appcompat.widget.AppCompatTextView tvCountDownDay, androidx.appcompat.widget.AppCompatTextView tvCountDownTime, androidx.appcompat.widget.AppCompatTextView tvDailySign, androidx.appcompat.widget.AppCompatTextView tvDateFive, androidx.appcompat.widget.AppCompatTextView tvDateFour, androidx.appcompat.widget.AppCompatTextView tvDateOne, androidx.appcompat.widget.AppCompatTextView tvDateSevern, androidx.appcompat.widget.AppCompatTextView tvDateSix, androidx.appcompat.widget.AppCompatTextView tvDateThree, androidx.appcompat.widget.AppCompatTextView tvDateTwo, androidx.appcompat.widget.AppCompatTextView tvPointNumFive, androidx.appcompat.widget.AppCompatTextView tvPointNumFour, androidx.appcompat.widget.AppCompatTextView tvSecondAction, androidx.appcompat.widget.AppCompatTextView tvPointNumSevern, androidx.appcompat.widget.AppCompatTextView tvPointNumSix, androidx.appcompat.widget.AppCompatTextView firstInputView, androidx.appcompat.widget.AppCompatTextView secondInputView, androidx.appcompat.widget.AppCompatTextView tvThirdAction, androidx.appcompat.widget.AppCompatTextView tvWeekDouble, android.view.View viewBg, android.view.View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnniversaryFestival = ivAnniversaryFestival;
        this.ivToggleIcon = ivToggleIcon;
        this.ivSpringActivity = ivSpringActivity;
        this.layoutHeader = layoutHeader;
        this.linearDouble = linearDouble;
        this.linearReward = linearReward;
        this.linearSign = linearSign;
        this.layoutAction = layoutAction;
        this.linearSpringFestivalCountdown = linearSpringFestivalCountdown;
        this.linearTvDate = linearTvDate;
        this.relativeExchange = relativeExchange;
        this.relativeEntry = relativeEntry;
        this.tvRichText = tvRichText;
        this.tvFirstAction = tvFirstAction;
        this.tvSpannedLabel = tvSpannedLabel;
        this.tvLink = tvLink;
        this.tvActivityTitle = tvActivityTitle;
        this.tvCountDownDay = tvCountDownDay;
        this.tvCountDownTime = tvCountDownTime;
        this.tvDailySign = tvDailySign;
        this.tvDateFive = tvDateFive;
        this.tvDateFour = tvDateFour;
        this.tvDateOne = tvDateOne;
        this.tvDateSevern = tvDateSevern;
        this.tvDateSix = tvDateSix;
        this.tvDateThree = tvDateThree;
        this.tvDateTwo = tvDateTwo;
        this.tvPointNumFive = tvPointNumFive;
        this.tvPointNumFour = tvPointNumFour;
        this.tvSecondAction = tvSecondAction;
        this.tvPointNumSevern = tvPointNumSevern;
        this.tvPointNumSix = tvPointNumSix;
        this.firstInputView = firstInputView;
        this.secondInputView = secondInputView;
        this.tvThirdAction = tvThirdAction;
        this.tvWeekDouble = tvWeekDouble;
        this.viewBg = viewBg;
        this.viewLine = viewLine;
    }

    public abstract void setViewModel(@Nullable ClickHandler viewModel);

    @Nullable
    public ClickHandler getViewModel() {
        return mViewModel;
    }

    public abstract void setObservable(@Nullable EarnBeansCenterObservable observable);

    @Nullable
    public EarnBeansCenterObservable getObservable() {
        return mObservable;
    }

    @NonNull
    public static TaskCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (TaskCenterHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.task_center_head, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return (TaskCenterHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.task_center_head, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TaskCenterHeadBinding bind(@NonNull View view) {
        return (TaskCenterHeadBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.task_center_head);
    }
}
