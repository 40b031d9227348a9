/*
 * Holds the eighteen views of the recharge-rebate dialog, including the title, close icon, apply
 * button, rebate form, a recycler list, a scroll view with explanatory text, and several dividers.
 * Static factories either inflate R.layout.dialog_recharge_rebate or bind an already-inflated tree
 * from it. The short factories supply DataBindingUtil's default component and delegate to
 * @Deprecated forms that call ViewDataBinding's inflateInternal or bind and cast the result. The
 * concrete subclass finds every view in a single tree walk and passes all eighteen to the
 * constructor, whose final fields keep them for the binding's lifetime.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView;

public abstract class DialogRechargeRebateBinding extends ViewDataBinding {
  /**
   * A TextView rather than a Button, so click handling must be attached to it directly.
   */
  @NonNull
  public final TextView applyForRebateButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout rebateFormLayout;

  @NonNull
  public final TextView revaluationRebateContent;

  /**
   * MaxHeightRecyclerView is a project RecyclerView subclass; only the fact that it extends
   * RecyclerView can be relied on here.
   */
  @NonNull
  public final MaxHeightRecyclerView rebateRecyclerView;

  /**
   * The NestedScrollView that holds revaluationRebateContent in the layout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView dailyRebateTitle;

  @NonNull
  public final TextView holidayRebateTitle;

  @NonNull
  public final TextView rebateCurrencyText;

  @NonNull
  public final TextView distributionMethodText;

  @NonNull
  public final TextView singleDayRechargeText;

  @NonNull
  public final TextView versionTitle;

  @NonNull
  public final TextView weekendRebateText;

  /**
   * The dividerLine fields typed as View are used as separators and layout markers, so they expose
   * only View methods.
   */
  @NonNull
  public final View dailyRebateDivider;

  @NonNull
  public final View lineDivider;

  /**
   * A plain View, so any change to the red dot's shape or visibility goes through View methods.
   */
  @NonNull
  public final View redDotView;

  @NonNull
  public final View singleDayRechargeDivider;

  @NonNull
  public final View weekendRebateDivider;

  /**
   * Eighteen views arrive in this fixed order; a subclass passing them in another order would
   * compile wherever the types match, such as among the TextViews, and silently swap fields.
   */
  public DialogRechargeRebateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyForRebateButton, ImageView closeIcon, LinearLayout rebateFormLayout,
      TextView revaluationRebateContent, MaxHeightRecyclerView rebateRecyclerView,
      NestedScrollView scrollView, TextView dailyRebateTitle, TextView holidayRebateTitle,
      TextView rebateCurrencyText, TextView distributionMethodText, TextView singleDayRechargeText,
      TextView versionTitle, TextView weekendRebateText, View dailyRebateDivider, View lineDivider,
      View redDotView, View singleDayRechargeDivider, View weekendRebateDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyForRebateButton = applyForRebateButton;
    this.closeIcon = closeIcon;
    this.rebateFormLayout = rebateFormLayout;
    this.revaluationRebateContent = revaluationRebateContent;
    this.rebateRecyclerView = rebateRecyclerView;
    this.scrollView = scrollView;
    this.dailyRebateTitle = dailyRebateTitle;
    this.holidayRebateTitle = holidayRebateTitle;
    this.rebateCurrencyText = rebateCurrencyText;
    this.distributionMethodText = distributionMethodText;
    this.singleDayRechargeText = singleDayRechargeText;
    this.versionTitle = versionTitle;
    this.weekendRebateText = weekendRebateText;
    this.dailyRebateDivider = dailyRebateDivider;
    this.lineDivider = lineDivider;
    this.redDotView = redDotView;
    this.singleDayRechargeDivider = singleDayRechargeDivider;
    this.weekendRebateDivider = weekendRebateDivider;
  }

  @NonNull
  public static DialogRechargeRebateBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add the root to a container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRechargeRebateBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params and attaches to it only when attachToParent is true.
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRechargeRebateBinding bindView(@NonNull View view) {
    // Binds a view tree that already exists instead of inflating.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRechargeRebateBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // Casts the binding produced for dialog_recharge_rebate to this type.
    return (DialogRechargeRebateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recharge_rebate, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogRechargeRebateBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (DialogRechargeRebateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recharge_rebate, null, false, bindingComponent);
  }

  @Deprecated
  public static DialogRechargeRebateBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which layout's binding to create for the view.
    return (DialogRechargeRebateBinding)bind(bindingComponent, view, R.layout.dialog_recharge_rebate);
  }
}
