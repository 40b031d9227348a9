/*
 * Holds typed references to the root and three text views of the cloud archiving include layout,
 * and gives static entry points that either inflate that layout or wrap a view already inflated
 * from it. The inflate overloads that take no component fill in DataBindingUtil's default
 * component and pass it on. The component-taking overloads hand
 * R.layout.include_app_detail_cloud_archiving to inflateInternal, and bindView ends in bind with
 * the same id. The implementing subclass supplies the views through the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class IncludeAppDetailCloudArchivingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView lookText;

    @NonNull
    public final TextView titleText;


    /**
     * Each final field is assigned here once, so the views can be read as soon as any inflate or
     * bind call returns.
     */
    public IncludeAppDetailCloudArchivingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView contentText, TextView lookText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.lookText = lookText;
        this.titleText = titleText;
    }

    @NonNull
    public static IncludeAppDetailCloudArchivingBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static IncludeAppDetailCloudArchivingBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailCloudArchivingBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id producing this class's implementation; with
        // attachToRoot false, root only lends layout parameters to the inflated view.
        return (IncludeAppDetailCloudArchivingBinding) inflateInternal(inflater, R.layout.include_app_detail_cloud_archiving, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailCloudArchivingBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeAppDetailCloudArchivingBinding) inflateInternal(inflater, R.layout.include_app_detail_cloud_archiving, null, false, component);
    }

    public static IncludeAppDetailCloudArchivingBinding bindView(@NonNull View view) {
        // Wraps an existing view from this layout instead of inflating a new one.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static IncludeAppDetailCloudArchivingBinding bindView(@NonNull View view, @Nullable Object component) {
        return (IncludeAppDetailCloudArchivingBinding) bind(component, view, R.layout.include_app_detail_cloud_archiving);
    }
}
