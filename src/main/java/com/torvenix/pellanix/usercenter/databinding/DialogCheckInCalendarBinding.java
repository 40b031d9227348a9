/*
 * Holds final references to twenty-four views of dialog_check_in_calendar, all taken in one
 * constructor call and never reassigned. Its static bind and inflate overloads route to the base
 * class's bind or inflateInternal with that layout id, use the default binding component when the
 * caller passes none, and cast the result to this type. No binding variables are declared, so any
 * change to what these views show has to be made on the fields directly.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.ui.widget.calendarfunction.CalendarRecycleView;

/**
 * Typed view holder for dialog_check_in_calendar, with the calendar list, three icon and label
 * pairs, weekday labels and the check-in button, the month switch and the retroactive-card section.
 */
public abstract class DialogCheckInCalendarBinding extends ViewDataBinding {
    /**
     * One of two AppCompatButton fields; btnStatus is the other, so the two must not be swapped in
     * the constructor call.
     */
    @NonNull
    public final AppCompatButton checkInButton;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final AppCompatImageView ivFirst;
    @NonNull
    public final AppCompatImageView ivSecond;
    @NonNull
    public final AppCompatImageView ivThird;
    /**
     * CalendarRecycleView comes from the welfarecenter widget package, so this binding depends on
     * that class being available.
     */
    @NonNull
    public final CalendarRecycleView rvCalendar;
    @NonNull
    public final AppCompatTextView tvFirst;
    @NonNull
    public final AppCompatTextView tvSecond;
    @NonNull
    public final AppCompatTextView tvThird;
    /**
     * The constructor takes these weekday labels in the order tvThursday, tvTuesday, tvWednesday,
     * so passing them in weekday order would swap the labels.
     */
    @NonNull
    public final AppCompatTextView tvThursday;
    @NonNull
    public final AppCompatTextView tvTuesday;
    @NonNull
    public final AppCompatTextView tvWednesday;
    @NonNull
    public final AppCompatTextView tvWeek;
    @NonNull
    public final View viewDivider;
    /**
     * ivClose through tvViewLevel follow viewDivider in the constructor's parameter list, in the
     * same order as they are declared here.
     */
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivLastMonth;
    @NonNull
    public final AppCompatImageView ivNextMonth;
    @NonNull
    public final AppCompatTextView tvCurrentMonth;
    /**
     * A ConstraintLayout like clRoot; the four fields after it keep their declared order in the
     * constructor.
     */
    @NonNull
    public final ConstraintLayout clRetroactiveCard;
    @NonNull
    public final AppCompatTextView tvUserLevel;
    @NonNull
    public final AppCompatTextView tvReissueCardNum;
    @NonNull
    public final AppCompatButton btnStatus;
    @NonNull
    public final AppCompatTextView tvMyRetroactiveCard;
    @NonNull
    public final AppCompatTextView tvViewLevel;

    /**
     * Stores all twenty-four views as passed, with no null check; a subclass must supply them in
     * this exact order, since most share a type and a misplaced argument still compiles.
     */
    public DialogCheckInCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton checkInButton, ConstraintLayout clRoot, AppCompatImageView ivFirst, AppCompatImageView ivSecond, AppCompatImageView ivThird, CalendarRecycleView rvCalendar, AppCompatTextView tvFirst, AppCompatTextView tvSecond, AppCompatTextView tvThird, AppCompatTextView tvThursday, AppCompatTextView tvTuesday, AppCompatTextView tvWednesday, AppCompatTextView tvWeek, View viewDivider, AppCompatImageView ivClose, AppCompatImageView ivLastMonth, AppCompatImageView ivNextMonth, AppCompatTextView tvCurrentMonth, ConstraintLayout clRetroactiveCard, AppCompatTextView tvUserLevel, AppCompatTextView tvReissueCardNum, AppCompatButton btnStatus, AppCompatTextView tvMyRetroactiveCard, AppCompatTextView tvViewLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkInButton = checkInButton;
        this.clRoot = clRoot;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.rvCalendar = rvCalendar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvThursday = tvThursday;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
        this.tvWeek = tvWeek;
        this.viewDivider = viewDivider;
        this.ivClose = ivClose;
        this.ivLastMonth = ivLastMonth;
        this.ivNextMonth = ivNextMonth;
        this.tvCurrentMonth = tvCurrentMonth;
        this.clRetroactiveCard = clRetroactiveCard;
        this.tvUserLevel = tvUserLevel;
        this.tvReissueCardNum = tvReissueCardNum;
        this.btnStatus = btnStatus;
        this.tvMyRetroactiveCard = tvMyRetroactiveCard;
        this.tvViewLevel = tvViewLevel;
    }

    /**
     * Binds to a view already inflated from dialog_check_in_calendar, using the default component;
     * the cast in the next overload throws ClassCastException if the base class yields a binding
     * of another type.
     */
    public static DialogCheckInCalendarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCheckInCalendarBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCheckInCalendarBinding)bind(component, view, R.layout.dialog_check_in_calendar);
    }

    @NonNull
    public static DialogCheckInCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, through the component overload
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCheckInCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated layout is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCheckInCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogCheckInCalendarBinding)inflateInternal(inflater, R.layout.dialog_check_in_calendar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogCheckInCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogCheckInCalendarBinding)inflateInternal(inflater, R.layout.dialog_check_in_calendar, (ViewGroup)null, false, component);
    }
}
