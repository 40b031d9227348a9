/*
 * Holds typed references to the linear root and two text views of the internal description include
 * layout, plus static ways to obtain them. Inflation runs through inflateInternal with
 * R.layout.include_app_detail_internal_description, either with no parent or with the caller's
 * parent and attach choice. Wrapping an inflated view runs through bind with the same id. The
 * overloads without a component take DataBindingUtil's default one, and the implementing subclass
 * passes the found views to the constructor.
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

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class IncludeAppDetailInternalDescriptionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView measurementText;

    @NonNull
    public final TextView timeText;

    // Stores the root, measurement and time views once; because they are final, the subclass must
    // supply all three here.
    public IncludeAppDetailInternalDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView measurementText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.measurementText = measurementText;
        this.timeText = timeText;
    }

    @NonNull
    public static IncludeAppDetailInternalDescriptionBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the result has no parent.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static IncludeAppDetailInternalDescriptionBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag through unchanged and adds the default
        // component.
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailInternalDescriptionBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout id resolves to this binding's implementation; when
        // attachToRoot is false, root just sizes the view.
        return (IncludeAppDetailInternalDescriptionBinding) inflateInternal(inflater, R.layout.include_app_detail_internal_description, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeAppDetailInternalDescriptionBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeAppDetailInternalDescriptionBinding) inflateInternal(inflater, R.layout.include_app_detail_internal_description, null, false, component);
    }

    public static IncludeAppDetailInternalDescriptionBinding bindView(@NonNull View view) {
        // Use on a view already inflated from this layout; nothing new is inflated.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static IncludeAppDetailInternalDescriptionBinding bindView(@NonNull View view, @Nullable Object component) {
        return (IncludeAppDetailInternalDescriptionBinding) bind(component, view, R.layout.include_app_detail_internal_description);
    }
}
