/*
 * Typed access to the activity_earn_beans_center layout. It exposes the action bar, scroll view,
 * section layouts, three recyclers, a text and an icon, plus three nested bindings for the head,
 * watch-video and post-game-videos included layouts. It declares two bindable variables, an
 * EarnBeansCenterObservable and a ClickHandler. Their setters are left to a concrete subclass,
 * which also registers for the observable's changes and passes the values into nested bindings.
 * Instances come from the static inflate or bind methods, all of which resolve through
 * ViewDataBinding using this layout id and cast the result.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.viewmodel.ClickHandler;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

public abstract class ActivityEarnBeansCenterBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final RecyclerView commentRecycler;
    @NonNull
    public final RecyclerView dateRecycler;
    /**
     * A nested binding object rather than a view; its views, including its getRoot, are reached
     * through it.
     */
    @NonNull
    public final TaskCenterHeadBinding headBinding;
    @NonNull
    public final ImageView moreActivityIcon;
    @NonNull
    public final LinearLayout noviceLayout;
    @NonNull
    public final RecyclerView noviceRecycler;
    /**
     * Like headBinding, a nested binding for an included layout; it is reached through this object
     * rather than as a view.
     */
    @NonNull
    public final TaskPostGameVideosBinding postGameVideosBinding;
    @NonNull
    public final LinearLayout rewardLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView evaluateBenefitsText;
    @NonNull
    public final TaskWatchVideoBinding watchVideoBinding;
    /**
     * Assign through setObservable; writing the field directly neither registers for its property
     * changes nor requests a rebind.
     */
    @Bindable
    public EarnBeansCenterObservable observable;
    /**
     * Likewise, assign through setViewModel so the change is marked dirty and passed to the nested
     * bindings.
     */
    @Bindable
    public ClickHandler viewModel;

    /**
     * Views and nested bindings arrive by position in this order, which differs from the field
     * declaration order; a subclass must match it exactly.
     */
    public ActivityEarnBeansCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, ImageView moreActivityIcon, LinearLayout commentLayout, LinearLayout rewardLayout, LinearLayout noviceLayout, TaskWatchVideoBinding watchVideoBinding, TaskPostGameVideosBinding postGameVideosBinding, ScrollView scrollView, TaskCenterHeadBinding headBinding, RecyclerView commentRecycler, RecyclerView dateRecycler, RecyclerView noviceRecycler, TextView evaluateBenefitsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.moreActivityIcon = moreActivityIcon;
        this.commentLayout = commentLayout;
        this.rewardLayout = rewardLayout;
        this.noviceLayout = noviceLayout;
        this.watchVideoBinding = watchVideoBinding;
        this.postGameVideosBinding = postGameVideosBinding;
        this.scrollView = scrollView;
        this.headBinding = headBinding;
        this.commentRecycler = commentRecycler;
        this.dateRecycler = dateRecycler;
        this.noviceRecycler = noviceRecycler;
        this.evaluateBenefitsText = evaluateBenefitsText;
    }

    /**
     * Null is allowed; the implementation also registers for the object's property changes.
     */
    public abstract void setObservable(@Nullable EarnBeansCenterObservable earnBeansCenterObservable);

    /**
     * Null is allowed; the implementation marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ClickHandler clickHandler);

    @Nullable
    public EarnBeansCenterObservable getObservable() {
        return this.observable;
    }

    @Nullable
    public ClickHandler getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil; the overloads that take an explicit
        // component are deprecated.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters; when attachToRoot is true the inflated views are
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this class's own layout id.
        return (ActivityEarnBeansCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_earn_beans_center, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving placement of the root view to the
        // caller.
        return (ActivityEarnBeansCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_earn_beans_center, (ViewGroup) null, false, component);
    }

    public static ActivityEarnBeansCenterBinding bind(@NonNull View view) {
        // view must be the root of an inflated activity_earn_beans_center hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEarnBeansCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding returned for this layout id is cast to this type.
        return (ActivityEarnBeansCenterBinding) ViewDataBinding.bind(component, view, R.layout.activity_earn_beans_center);
    }
}
