/*
 * Holds typed references to the seventeen views of the local download install start layout, with
 * static factories that inflate that layout or bind an existing tree. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated ones. Those pass
 * R.layout.activity_local_download_install_start to ViewDataBinding's bind or inflateInternal and
 * cast the result. A subclass assigns every final field once through the constructor.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public abstract class ActivityLocalDownloadInstallStartBinding extends ViewDataBinding {
  /**
   * Fields suffixed Hor and Ver form two sets of the same shape: one ConstraintLayout, one
   * RelativeLayout and two AppCompatImageViews each. Both sets are always bound, whichever one is
   * shown.
   */
  @NonNull
  public final AppCompatImageView adBottomHor;

  @NonNull
  public final RelativeLayout adContainerHor;

  @NonNull
  public final RelativeLayout adContainerVer;

  @NonNull
  public final ConstraintLayout adLayoutHor;

  @NonNull
  public final ConstraintLayout adLayoutVer;

  @NonNull
  public final AppCompatImageView adLeftVer;

  @NonNull
  public final AppCompatImageView adRightVer;

  @NonNull
  public final AppCompatImageView adTopHor;

  /**
   * gameDownload is a TextView, so its text and click handling are set through the TextView API.
   */
  @NonNull
  public final TextView gameDownload;

  @NonNull
  public final ImageView ivAgeAppropriate;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed only as View, so callers can change size or visibility but get no widget-specific
   * methods.
   */
  @NonNull
  public final View statusBarFix;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBgLoad;

  @NonNull
  public final TextView tvProgress;

  /**
   * The seventeen view parameters are in alphabetical order of field name, from adBottomHor to
   * tvProgress. A subclass must pass its slots in this order, or fields receive the wrong views.
   */
  public ActivityLocalDownloadInstallStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView adBottomHor, RelativeLayout adContainerHor,
      RelativeLayout adContainerVer, ConstraintLayout adLayoutHor, ConstraintLayout adLayoutVer,
      AppCompatImageView adLeftVer, AppCompatImageView adRightVer, AppCompatImageView adTopHor,
      TextView gameDownload, ImageView ivAgeAppropriate, ImageView ivAppIcon,
      LinearLayout layoutContent, ProgressBar progressBar, View statusBarFix, TextView tvAppName,
      TextView tvBgLoad, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBottomHor = adBottomHor;
    this.adContainerHor = adContainerHor;
    this.adContainerVer = adContainerVer;
    this.adLayoutHor = adLayoutHor;
    this.adLayoutVer = adLayoutVer;
    this.adLeftVer = adLeftVer;
    this.adRightVer = adRightVer;
    this.adTopHor = adTopHor;
    this.gameDownload = gameDownload;
    this.ivAgeAppropriate = ivAgeAppropriate;
    this.ivAppIcon = ivAppIcon;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.statusBarFix = statusBarFix;
    this.tvAppName = tvAppName;
    this.tvBgLoad = tvBgLoad;
    this.tvProgress = tvProgress;
  }

  public static ActivityLocalDownloadInstallStartBinding bind(@NonNull View view) {
    // The parameterless overloads only add the default component, so they behave like the
    // deprecated forms with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocalDownloadInstallStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocalDownloadInstallStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalDownloadInstallStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from
    // activity_local_download_install_start, since that id selects the binding class.
    return (ActivityLocalDownloadInstallStartBinding)bind(component, view, R.layout.activity_local_download_install_start);
  }

  @Deprecated
  @NonNull
  public static ActivityLocalDownloadInstallStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return (ActivityLocalDownloadInstallStartBinding)inflateInternal(inflater, R.layout.activity_local_download_install_start, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLocalDownloadInstallStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree unattached, and the caller must add
    // getRoot() itself.
    return (ActivityLocalDownloadInstallStartBinding)inflateInternal(inflater, R.layout.activity_local_download_install_start, null, false, component);
  }
}
