package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/** Binding of dialog_fragment_slider_verify (the data-binding build generates this class from the layout). */
public abstract class DialogFragmentSliderVerifyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.ImageView ivBackground;
    @NonNull
    public final android.widget.ImageView ivSlider;
    @NonNull
    public final android.widget.SeekBar seekBar;

    protected DialogFragmentSliderVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvTips, android.widget.ImageView ivBackground, android.widget.ImageView ivSlider, android.widget.SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvTips = tvTips;
        this.ivBackground = ivBackground;
        this.ivSlider = ivSlider;
        this.seekBar = seekBar;
    }

    @NonNull
    public static DialogFragmentSliderVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentSliderVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogFragmentSliderVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_slider_verify, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentSliderVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentSliderVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogFragmentSliderVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_slider_verify, null, false, component);
    }

    public static DialogFragmentSliderVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentSliderVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFragmentSliderVerifyBinding) ViewDataBinding.bind(component, view, R.layout.dialog_fragment_slider_verify);
    }
}
