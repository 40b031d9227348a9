package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Binding for the dialog_bm_assistant layout: the assistant notice's title, content, action button
 * and close icon.
 */
public abstract class DialogBmAssistantBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeIcon;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final android.widget.TextView actionButton;

  protected DialogBmAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeIcon, android.widget.TextView titleText, android.widget.TextView contentText, android.widget.TextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.contentText = contentText;
    this.actionButton = actionButton;
  }

  @NonNull
  public static DialogBmAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogBmAssistantBinding>inflateInternal(inflater, R.layout.dialog_bm_assistant, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBmAssistantBinding bind(@NonNull View view) {
    return (DialogBmAssistantBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_bm_assistant);
  }
}
