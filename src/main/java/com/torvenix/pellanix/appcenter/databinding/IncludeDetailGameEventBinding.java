/*
 * Holds typed references to the root and event title text of the game event include layout. It
 * also provides static methods that inflate R.layout.include_detail_game_event or bind an existing
 * view from it. The one- and three-argument inflate forms, and the one-argument bindView, add
 * DataBindingUtil's default component and delegate. inflateInternal and bind then produce the
 * instance, which the implementing subclass builds by passing its views to the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class IncludeDetailGameEventBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView eventTitleText;

    /**
     * Both views are final and set once here.
     */
    public IncludeDetailGameEventBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat rootLayout, AppCompatTextView eventTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.eventTitleText = eventTitleText;
    }

    @NonNull
    public static IncludeDetailGameEventBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Inflates with the default component, with no parent and no attachment.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeDetailGameEventBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the parent and attach flag untouched.
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeDetailGameEventBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casting the result requires this layout id to yield this binding's implementation; an
        // unattached root still sets layout parameters.
        return (IncludeDetailGameEventBinding) inflateInternal(inflater, R.layout.include_detail_game_event, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeDetailGameEventBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and false attachment.
        return (IncludeDetailGameEventBinding) inflateInternal(inflater, R.layout.include_detail_game_event, null, false, component);
    }

    public static IncludeDetailGameEventBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeDetailGameEventBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout, with no new inflation.
        return (IncludeDetailGameEventBinding) bind(component, view, R.layout.include_detail_game_event);
    }
}
