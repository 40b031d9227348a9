/*
 * Holds typed references to the linear root and the single recommendation text view of the
 * recommend include layout. It also offers static factories that inflate
 * R.layout.include_app_detail_recommend or bind a view already built from it. Overloads without a
 * component pass DataBindingUtil's default one to the component-taking forms. Those forms call
 * inflateInternal or bind.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class IncludeAppDetailRecommendBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView recommendText;


    /**
     * Both final fields are set here once from the views the subclass located.
     */
    public IncludeAppDetailRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView recommendText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recommendText = recommendText;
    }

    @NonNull
    public static IncludeAppDetailRecommendBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Default component, no parent, not attached.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static IncludeAppDetailRecommendBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailRecommendBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned object is cast to this type, so the layout id must yield this binding's
        // implementation; root is used for layout parameters even when not attached.
        return (IncludeAppDetailRecommendBinding) inflateInternal(inflater, R.layout.include_app_detail_recommend, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailRecommendBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeAppDetailRecommendBinding) inflateInternal(inflater, R.layout.include_app_detail_recommend, null, false, component);
    }

    public static IncludeAppDetailRecommendBinding bindView(@NonNull View view) {
        // Binds an existing view from this layout rather than inflating one.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static IncludeAppDetailRecommendBinding bindView(@NonNull View view, @Nullable Object component) {
        return (IncludeAppDetailRecommendBinding) bind(component, view, R.layout.include_app_detail_recommend);
    }
}
