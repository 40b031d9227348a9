/*
 * Gives typed access to the eleven views of the dialog_mod_feedback layout and builds that layout
 * through the data binding library. These include a Lottie animation view, a RecyclerView and an
 * editable text field. The static inflate and bind methods pass the layout resource to
 * ViewDataBinding, which constructs the concrete subclass. That subclass locates each view and
 * hands it to the constructor here, where it is kept in a final field. No binding variables are
 * declared, so callers fill and read the views directly through these fields.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torvenix.pellanix.basecommons.R;

public abstract class DialogModFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final ImageView dialogCloseImg;

  @NonNull
  public final AppCompatEditText etSupplementaryExplanation;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final AppCompatTextView gameName;

  @NonNull
  public final AppCompatButton installLocality;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView modFeedbackNo;

  @NonNull
  public final RecyclerView rbRoot;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final AppCompatTextView tvInstallLocalTip;

  /**
   * Parameters follow this fixed order, which differs from the order the ids appear in the layout.
   * If a subclass swapped two views of the same type, such as two of the three ImageViews, it
   * would compile but bind the wrong view.
   */
  public DialogModFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentRoot, ImageView dialogCloseImg,
      AppCompatEditText etSupplementaryExplanation, ImageView gameIcon,
      AppCompatTextView gameName, AppCompatButton installLocality,
      LottieAnimationView lottieView, ImageView modFeedbackNo, RecyclerView rbRoot,
      AppCompatButton submit, AppCompatTextView tvInstallLocalTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.dialogCloseImg = dialogCloseImg;
    this.etSupplementaryExplanation = etSupplementaryExplanation;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.installLocality = installLocality;
    this.lottieView = lottieView;
    this.modFeedbackNo = modFeedbackNo;
    this.rbRoot = rbRoot;
    this.submit = submit;
    this.tvInstallLocalTip = tvInstallLocalTip;
  }

  @NonNull
  public static DialogModFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root is not attached anywhere and its layout params are
    // not resolved; a caller using it as dialog content gets the bare view.
    return ViewDataBinding.<DialogModFeedbackBinding>inflateInternal(inflater, R.layout.dialog_mod_feedback, null, false, component);
  }

  @NonNull
  public static DialogModFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogModFeedbackBinding>inflateInternal(inflater, R.layout.dialog_mod_feedback, root, attachToRoot, component);
  }

  public static DialogModFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogModFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogModFeedbackBinding)bind(component, view, R.layout.dialog_mod_feedback);
  }
}
