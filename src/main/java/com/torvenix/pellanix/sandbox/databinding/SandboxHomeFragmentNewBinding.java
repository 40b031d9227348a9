/*
 * Gives typed, final references to the views of the sandbox_home_fragment_new layout, so callers
 * reach each widget through a field instead of looking it up by id. The inflate overloads build a
 * new view tree from that layout, and the bind overloads attach to a tree that is already
 * inflated. Both paths go through ViewDataBinding, which returns the concrete binding for this
 * layout id with every view already located; the constructor then stores each one once. Overloads
 * without a component argument fill it in from DataBindingUtil.getDefaultComponent and delegate to
 * the matching deprecated overload, so every entry ends with the same layout id.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.CollectionRoundRectImageView;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.widget.ModActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SandboxHomeFragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelInstall;

  @NonNull
  public final Button confirmInstall;

  @NonNull
  public final CollectionRoundRectImageView iconLocalAddGame;

  @NonNull
  public final CollectionRoundRectImageView iconModAddGame;

  @NonNull
  public final LinearLayout llAppBanner;

  @NonNull
  public final ModActionBar mbActionbar;

  @NonNull
  public final SmartRefreshLayout modRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewBanner;

  @NonNull
  public final View statusBarFix;

  @NonNull
  public final LinearLayout uninstallLayout;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout virtualParent;

  /**
   * Receives views already found in the inflated tree and keeps them; _localFieldCount goes up to
   * ViewDataBinding, which sizes its table of observed-field listeners from it, and the subclass
   * passes 0.
   */
  public SandboxHomeFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelInstall, Button confirmInstall, CollectionRoundRectImageView iconLocalAddGame,
      CollectionRoundRectImageView iconModAddGame, LinearLayout llAppBanner, ModActionBar mbActionbar,
      SmartRefreshLayout modRefreshLayout, RecyclerView recyclerView, RecyclerView recyclerViewBanner,
      View statusBarFix, LinearLayout uninstallLayout, View view, ConstraintLayout virtualParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelInstall = cancelInstall;
    this.confirmInstall = confirmInstall;
    this.iconLocalAddGame = iconLocalAddGame;
    this.iconModAddGame = iconModAddGame;
    this.llAppBanner = llAppBanner;
    this.mbActionbar = mbActionbar;
    this.modRefreshLayout = modRefreshLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewBanner = recyclerViewBanner;
    this.statusBarFix = statusBarFix;
    this.uninstallLayout = uninstallLayout;
    this.view = view;
    this.virtualParent = virtualParent;
  }

  @NonNull
  public static SandboxHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SandboxHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with a null root there is nothing to
    // attach it to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SandboxHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result in one step, returning the binding
    // already typed to this class; the component is handed on to that binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sandbox_home_fragment_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SandboxHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sandbox_home_fragment_new, null, false, component);
  }

  /**
   * The view must come from sandbox_home_fragment_new, because the lookup is keyed on that layout
   * id and not on the view's own type.
   */
  public static SandboxHomeFragmentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SandboxHomeFragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding returned for this layout id is a subclass of this type.
    return (SandboxHomeFragmentNewBinding)bind(component, view, R.layout.sandbox_home_fragment_new);
  }
}
