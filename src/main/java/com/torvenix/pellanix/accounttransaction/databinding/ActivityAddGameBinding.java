/*
 * Declares the binding type for the add-game layout. It holds the layout's action bar, edit text,
 * image, linear and relative layouts, list, refresh layout and text views as final fields, plus a
 * bindable AddGameViewModel. Static inflate and bind methods go through ViewDataBinding with
 * R.layout.activity_add_game and cast the result to this type. setViewModel is left abstract for a
 * subclass to implement.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AddGameViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAddGameBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @Bindable
    public AddGameViewModel viewModel;

    /**
     * A subclass passes the views it found in the layout and the number of local observable slots
     * it registers. Each field is assigned exactly once here.
     */
    public ActivityAddGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     SyvimexActionBar actionBar,
                                     EditText editText,
                                     ImageView imageView,
                                     LinearLayout linearLayout,
                                     LinearLayout linearLayout2,
                                     RecyclerView recyclerView,
                                     SmartRefreshLayout refreshLayout,
                                     RelativeLayout relativeLayout,
                                     TextView textView,
                                     TextView textView2,
                                     TextView textView3,
                                     TextView textView4,
                                     TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.editText = editText;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    /**
     * Uses DataBindingUtil's default component and inflates with no parent, leaving the view
     * unattached.
     */
    @NonNull
    public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the layout is added to root. Otherwise root only supplies layout
     * parameters, and null is also allowed.
     */
    @NonNull
    public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit binding component. The cast assumes the inflated layout
     * yields a binding of this type.
     */
    @NonNull
    @Deprecated
    public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAddGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_game, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAddGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_game, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one,
     * using the default component.
     */
    public static ActivityAddGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddGameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAddGameBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_game);
    }

    /**
     * Implemented by a subclass, which can set its own dirty bits and request a rebind when the
     * model changes.
     */
    public abstract void setViewModel(@Nullable AddGameViewModel viewModel);

    @Nullable
    public AddGameViewModel getViewModel() {
        return viewModel;
    }
}
