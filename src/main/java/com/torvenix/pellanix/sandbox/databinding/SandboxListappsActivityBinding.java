/*
 * Exposes the views of the sandbox_listapps_activity layout as final, typed fields: the header
 * bar, search row, check box row, app list with its side bar and dialog text, and the bottom bar
 * with its add button. Callers get an instance either by inflating the layout through one of the
 * inflate overloads or by binding a view tree built from it elsewhere. Each short overload
 * supplies DataBindingUtil.getDefaultComponent and forwards to a deprecated overload that takes
 * the component explicitly. ViewDataBinding then creates the concrete binding for this layout id,
 * and the constructor stores the views it located.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.SmoothCheckBox;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;
import com.torvenix.pellanix.sandbox.R;

public abstract class SandboxListappsActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button appsAdd;

  @NonNull
  public final LinearLayout appsBottom;

  @NonNull
  public final TextView appsDialog;

  @NonNull
  public final SyvimexActionBar appsHeader;

  @NonNull
  public final RecyclerView appsRecyclerview;

  @NonNull
  public final AppCompatEditText appsSearchEdit;

  @NonNull
  public final SideBar appsSideBar;

  @NonNull
  public final TextView checkbox;

  @NonNull
  public final LinearLayout checkboxlayout;

  @NonNull
  public final RelativeLayout dataParent;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final SmoothCheckBox selectorExamineCb;

  @NonNull
  public final TextView tvAppSearch;

  @NonNull
  public final TextView tvModinstallHint;

  /**
   * Each argument is a view already located in the tree and is kept for the lifetime of the
   * binding; _localFieldCount is passed up unchanged so ViewDataBinding can size its
   * observed-field tracking.
   */
  public SandboxListappsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button appsAdd, LinearLayout appsBottom, TextView appsDialog, SyvimexActionBar appsHeader,
      RecyclerView appsRecyclerview, AppCompatEditText appsSearchEdit, SideBar appsSideBar,
      TextView checkbox, LinearLayout checkboxlayout, RelativeLayout dataParent, LinearLayout llSearch,
      SmoothCheckBox selectorExamineCb, TextView tvAppSearch, TextView tvModinstallHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appsAdd = appsAdd;
    this.appsBottom = appsBottom;
    this.appsDialog = appsDialog;
    this.appsHeader = appsHeader;
    this.appsRecyclerview = appsRecyclerview;
    this.appsSearchEdit = appsSearchEdit;
    this.appsSideBar = appsSideBar;
    this.checkbox = checkbox;
    this.checkboxlayout = checkboxlayout;
    this.dataParent = dataParent;
    this.llSearch = llSearch;
    this.selectorExamineCb = selectorExamineCb;
    this.tvAppSearch = tvAppSearch;
    this.tvModinstallHint = tvModinstallHint;
  }

  @NonNull
  public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: no parent is given, so root layout params from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root straight away; with root null it cannot be attached
    // and stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates sandbox_listapps_activity and binds it, returning this type; the
    // component goes to the new binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sandbox_listapps_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sandbox_listapps_activity, null, false, component);
  }

  public static SandboxListappsActivityBinding bind(@NonNull View view) {
    // Meant for a view inflated from sandbox_listapps_activity, since the binding is chosen by
    // that layout id rather than by the view passed in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SandboxListappsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast because the binding found for this layout id extends this class.
    return (SandboxListappsActivityBinding)bind(component, view, R.layout.sandbox_listapps_activity);
  }
}
