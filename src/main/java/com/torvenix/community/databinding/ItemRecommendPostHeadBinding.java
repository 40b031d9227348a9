/*
 * Holds the two views of the recommended-post head item and provides static entry points that
 * create or attach such a binding. Each bind and inflate overload without a component argument
 * delegates to the overload that takes one, passing DataBindingUtil's default component. Those
 * overloads resolve the binding through the library for the item_recommend_post_head layout and
 * cast the result to this type.
 */
package com.torvenix.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.community.R;

public abstract class ItemRecommendPostHeadBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatTextView timeSelect;

    /**
     * Stores the two views the concrete binding finds; _localFieldCount is the number of
     * observable fields that binding tracks.
     */
    public ItemRecommendPostHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayoutCompat contentLayout, AppCompatTextView timeSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.timeSelect = timeSelect;
    }

    public static ItemRecommendPostHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecommendPostHeadBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The library picks the binding by the item_recommend_post_head layout id, so the cast
        // only holds for a view inflated from that layout.
        return (ItemRecommendPostHeadBinding) bind(component, view, R.layout.item_recommend_post_head);
    }

    @NonNull
    public static ItemRecommendPostHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendPostHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecommendPostHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root may be null, in
        // which case nothing is attached.
        return (ItemRecommendPostHeadBinding) inflateInternal(inflater, R.layout.item_recommend_post_head, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRecommendPostHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so the returned
        // root is detached and gets no parent layout params.
        return (ItemRecommendPostHeadBinding) inflateInternal(inflater, R.layout.item_recommend_post_head, null, false, component);
    }
}
