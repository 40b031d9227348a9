/*
 * Holds typed references to the four views of the modstart adv layout and offers static factories
 * to inflate that layout or bind an existing tree. The short overloads add DataBindingUtil's
 * default component and defer to the deprecated ones. Those pass R.layout.activity_modstart_adv to
 * ViewDataBinding and cast the returned binding. A subclass sets the final fields once through the
 * constructor.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvenix.pellanix.sandbox.R;

public abstract class ActivityModstartAdvBinding extends ViewDataBinding {
  /**
   * advFruitLayout is a Fresco SimpleDraweeView, so its image is loaded through Fresco's
   * setImageURI or controller API rather than plain ImageView setters.
   */
  @NonNull
  public final SimpleDraweeView advFruitLayout;

  @NonNull
  public final AppCompatImageView advGif;

  @NonNull
  public final AppCompatTextView advHint;

  @NonNull
  public final FrameLayout flFeedAd;

  /**
   * View parameters follow the alphabetical order of the field names, and a subclass must pass its
   * slots in that order.
   */
  public ActivityModstartAdvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView advFruitLayout, AppCompatImageView advGif, AppCompatTextView advHint,
      FrameLayout flFeedAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advFruitLayout = advFruitLayout;
    this.advGif = advGif;
    this.advHint = advHint;
    this.flFeedAd = flFeedAd;
  }

  public static ActivityModstartAdvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModstartAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModstartAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModstartAdvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_modstart_adv, since that layout id
    // chooses the binding class.
    return (ActivityModstartAdvBinding)bind(component, view, R.layout.activity_modstart_adv);
  }

  @Deprecated
  @NonNull
  public static ActivityModstartAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return (ActivityModstartAdvBinding)inflateInternal(inflater, R.layout.activity_modstart_adv, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityModstartAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false returns a detached tree, so the caller
    // must attach getRoot() before it is shown.
    return (ActivityModstartAdvBinding)inflateInternal(inflater, R.layout.activity_modstart_adv, null, false, component);
  }
}
