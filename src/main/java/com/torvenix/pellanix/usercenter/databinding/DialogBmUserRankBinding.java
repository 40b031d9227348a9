/*
 * Typed binding for dialog_bm_user_rank holding seven view references: two AppCompatImageViews,
 * three AppCompatTextViews, an AppCompatButton named tvWell and a plain View. It declares no
 * binding variables, so callers only get views, through bind or inflate; these pass the layout id
 * to the base class, use the default component when none is given, and cast the result to this
 * type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class DialogBmUserRankBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivRankIcon;
    @NonNull
    public final AppCompatImageView ivRankTopBg;
    @NonNull
    public final AppCompatTextView tvRankActivity;
    @NonNull
    public final AppCompatTextView tvRankIntroduction;
    @NonNull
    public final AppCompatTextView tvRankName;
    @NonNull
    public final AppCompatButton tvWell;
    @NonNull
    public final View viewBottomBg;

    /**
     * Stores each view as given; the subclass must follow this parameter order (ivRankIcon,
     * ivRankTopBg, tvRankActivity, tvRankIntroduction, tvRankName, tvWell, viewBottomBg), since
     * the three text views share a type.
     */
    public DialogBmUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivRankIcon, AppCompatImageView ivRankTopBg, AppCompatTextView tvRankActivity, AppCompatTextView tvRankIntroduction, AppCompatTextView tvRankName, AppCompatButton tvWell, View viewBottomBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRankIcon = ivRankIcon;
        this.ivRankTopBg = ivRankTopBg;
        this.tvRankActivity = tvRankActivity;
        this.tvRankIntroduction = tvRankIntroduction;
        this.tvRankName = tvRankName;
        this.tvWell = tvWell;
        this.viewBottomBg = viewBottomBg;
    }

    /**
     * Binds to a view already inflated from dialog_bm_user_rank; the cast throws
     * ClassCastException if the base class returns a binding of another type.
     */
    public static DialogBmUserRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBmUserRankBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogBmUserRankBinding)bind(component, view, R.layout.dialog_bm_user_rank);
    }

    @NonNull
    public static DialogBmUserRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBmUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated layout is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBmUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogBmUserRankBinding)inflateInternal(inflater, R.layout.dialog_bm_user_rank, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogBmUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogBmUserRankBinding)inflateInternal(inflater, R.layout.dialog_bm_user_rank, (ViewGroup)null, false, component);
    }
}
