package com.torvenix.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.community.R;

/**
 * Binding of dialog_custom_webview: a bottom dialog with a web page and two close controls.
 */
public abstract class DialogCustomWebviewBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View dialogClose;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.webkit.WebView webView;

    protected DialogCustomWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View dialogClose,
            android.widget.ImageView ivClose,
            android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogClose = dialogClose;
        this.ivClose = ivClose;
        this.webView = webView;
    }

    @NonNull
    public static DialogCustomWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCustomWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogCustomWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_webview, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCustomWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCustomWebviewBinding bind(@NonNull View view) {
        return (DialogCustomWebviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_custom_webview);
    }
}
