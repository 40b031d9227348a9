/*
 * Holds the six views of the gift CDK receive dialog: close icon, CDK text, copy button, success
 * text, usage text and a divider. Static factories either inflate R.layout.dialog_gift_cdk_receive
 * or bind a view tree built from it. The short forms pass DataBindingUtil's default component to
 * the @Deprecated forms, which call ViewDataBinding's inflateInternal or bind and cast the result.
 * A concrete subclass maps the views from the tree and passes them to the constructor, which
 * stores each in a final field.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class DialogGiftCdkReceiveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView cdkText;

  /**
   * Declared as a text view although used as a button, so click handling must be attached to it
   * directly.
   */
  @NonNull
  public final AppCompatTextView copyCdkButton;

  @NonNull
  public final AppCompatTextView receiveSuccessText;

  @NonNull
  public final AppCompatTextView usageText;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Subclasses must supply the views in this order: icon, CDK text, copy button, success text,
   * usage text, divider.
   */
  public DialogGiftCdkReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, AppCompatTextView cdkText, AppCompatTextView copyCdkButton,
      AppCompatTextView receiveSuccessText, AppCompatTextView usageText, View dividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.cdkText = cdkText;
    this.copyCdkButton = copyCdkButton;
    this.receiveSuccessText = receiveSuccessText;
    this.usageText = usageText;
    this.dividerLine = dividerLine;
  }

  @NonNull
  public static DialogGiftCdkReceiveBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root and it takes no layout params
    // from a container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftCdkReceiveBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftCdkReceiveBinding bindView(@NonNull View view) {
    // Binds an existing view tree; the layout id passed down names the layout the view is expected
    // to come from.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftCdkReceiveBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // attachToParent true adds the root to parent; false uses parent only to build layout params.
    return (DialogGiftCdkReceiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_cdk_receive, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogGiftCdkReceiveBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (DialogGiftCdkReceiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_cdk_receive, null, false, bindingComponent);
  }

  @Deprecated
  public static DialogGiftCdkReceiveBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the result of the base class's bind for this layout to this type.
    return (DialogGiftCdkReceiveBinding)bind(bindingComponent, view, R.layout.dialog_gift_cdk_receive);
  }
}
