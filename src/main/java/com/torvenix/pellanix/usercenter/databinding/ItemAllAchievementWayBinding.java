/*
 * A typed holder for the views of the item_all_achievement_way layout, so code reaches each view
 * through a field instead of looking it up by id. The static bind methods wrap a view that has
 * already been inflated. The inflate methods create the view and its binding together. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class ItemAllAchievementWayBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvReceive;
    @NonNull
    public final TextView tvSum;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewLevel;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The five views
     * arrive already resolved from the layout.
     */
    public ItemAllAchievementWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvBottom, TextView tvReceive, TextView tvSum, TextView tvTitle, View viewLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBottom = tvBottom;
        this.tvReceive = tvReceive;
        this.tvSum = tvSum;
        this.tvTitle = tvTitle;
        this.viewLevel = viewLevel;
    }

    /**
     * The view must already be the root of this layout, because the binding is looked up for
     * R.layout.item_all_achievement_way.
     */
    public static ItemAllAchievementWayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater.inflate. With attachToRoot false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAllAchievementWayBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemAllAchievementWayBinding)ViewDataBinding.bind(component, view, R.layout.item_all_achievement_way);
    }

    @Deprecated
    @NonNull
    public static ItemAllAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemAllAchievementWayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_all_achievement_way, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAllAchievementWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAllAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent and false means the new view gets no parent layout parameters and
        // is left unattached.
        return (ItemAllAchievementWayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_all_achievement_way, null, false, component);
    }
}
