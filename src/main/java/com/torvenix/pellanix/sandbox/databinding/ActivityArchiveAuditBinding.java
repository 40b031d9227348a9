/*
 * Holds typed references to the views of the archive audit layout and offers static factories that
 * either inflate that layout or bind a view tree that already exists. The short bind and inflate
 * overloads pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * hand R.layout.activity_archive_audit to ViewDataBinding's bind or inflateInternal and cast the
 * result to this type. A concrete subclass fills the eight final fields once through the
 * constructor, and they are never reassigned.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.sandbox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityArchiveAuditBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final AppCompatImageButton ibSearchClean;

  @NonNull
  public final EditText idIbIncludeViewSearchInputKey;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final LinearLayout linearTabInfo;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvVagueSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the views already found in the inflated tree, in alphabetical order of field name. A
   * subclass must pass its slots in exactly this order, or a field gets the wrong view.
   */
  public ActivityArchiveAuditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, AppCompatImageButton ibSearchClean,
      EditText idIbIncludeViewSearchInputKey, LinearLayout linearSearch,
      LinearLayout linearTabInfo, MagicIndicator magicIndicator, RecyclerView rvVagueSearch,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.ibSearchClean = ibSearchClean;
    this.idIbIncludeViewSearchInputKey = idIbIncludeViewSearchInputKey;
    this.linearSearch = linearSearch;
    this.linearTabInfo = linearTabInfo;
    this.magicIndicator = magicIndicator;
    this.rvVagueSearch = rvVagueSearch;
    this.viewPager = viewPager;
  }

  public static ActivityArchiveAuditBinding bind(@NonNull View view) {
    // The one-argument bind and inflate overloads differ from the deprecated ones only by using
    // the process-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArchiveAuditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_archive_audit, because the binding
    // class returned is chosen by that layout id.
    return (ActivityArchiveAuditBinding)bind(component, view, R.layout.activity_archive_audit);
  }

  @Deprecated
  @NonNull
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the new tree to root, while false uses root
    // only for layout parameters.
    return (ActivityArchiveAuditBinding)inflateInternal(inflater, R.layout.activity_archive_audit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the tree stays detached, so the caller must add
    // getRoot() to a window or parent itself.
    return (ActivityArchiveAuditBinding)inflateInternal(inflater, R.layout.activity_archive_audit, null, false, component);
  }
}
