/*
 * Binds the tag-adding screen layout (R.layout.activity_add_tags) to typed view fields: an action
 * bar, a search box, a hint label, a flow layout of added tags and a scrolling tag container. The
 * static inflate methods create the view tree and its binding in one step, while bindLayout wraps
 * a view tree that already exists. Each overload without a component argument forwards to the
 * deprecated one, passing DataBindingUtil.getDefaultComponent(). The fields are final and are
 * filled once by the constructor, which the subclass calls with views it has already located and
 * cast.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;

public abstract class ActivityAddTagsBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FlowLineNewLinLayout flAddedTag;

    @NonNull
    public final LinearLayout llTagsContainer;

    @NonNull
    public final ScrollView slContainer;

    @NonNull
    public final TextView tvMaxTagHint;

    /**
     * The subclass supplies the views in this parameter order, and _localFieldCount, the number of
     * observable fields the binding tracks, goes straight to ViewDataBinding.
     */
    public ActivityAddTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SyvimexActionBar actionBar, EditText etSearch, FlowLineNewLinLayout flAddedTag,
            LinearLayout llTagsContainer, ScrollView slContainer, TextView tvMaxTagHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.etSearch = etSearch;
        this.flAddedTag = flAddedTag;
        this.llTagsContainer = llTagsContainer;
        this.slContainer = slContainer;
        this.tvMaxTagHint = tvMaxTagHint;
    }

    @NonNull
    public static ActivityAddTagsBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root gets no layout parameters from a
        // container; use inflateLayoutAttached when a parent is known.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddTagsBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters; root may be null.
        return inflateLayoutAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddTagsBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding created for
        // activity_add_tags; bindingComponent may be null.
        return (ActivityAddTagsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_tags, null,
                false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityAddTagsBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAddTagsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_tags, root,
                attachToRoot, bindingComponent);
    }

    /**
     * For a tree that was already inflated, whose root must be the root view of activity_add_tags,
     * or the cast in the overload below can fail.
     */
    public static ActivityAddTagsBinding bindLayout(@NonNull View view) {
        return bindLayout(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddTagsBinding bindLayout(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityAddTagsBinding) bind(bindingComponent, view, R.layout.activity_add_tags);
    }
}
