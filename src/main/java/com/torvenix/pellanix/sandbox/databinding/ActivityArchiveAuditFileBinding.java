/*
 * Holds typed references to the views of the archive audit file layout and offers static factories
 * that inflate that layout or bind an existing view tree. The short overloads add
 * DataBindingUtil's default component and delegate to the deprecated ones. Those pass
 * R.layout.activity_archive_audit_file to ViewDataBinding and cast what comes back. The four final
 * fields are set once by a subclass through the constructor.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.sandbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityArchiveAuditFileBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  /**
   * Typed only as View, so callers get generic view calls such as visibility and layout, not a
   * widget-specific API.
   */
  @NonNull
  public final View game;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * View parameters follow the alphabetical order of the field names, and a subclass must supply
   * its slots in this same order.
   */
  public ActivityArchiveAuditFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, View game, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.game = game;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityArchiveAuditFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArchiveAuditFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_archive_audit_file, since the
    // returned binding class is selected by that id.
    return (ActivityArchiveAuditFileBinding)bind(component, view, R.layout.activity_archive_audit_file);
  }

  @Deprecated
  @NonNull
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return (ActivityArchiveAuditFileBinding)inflateInternal(inflater, R.layout.activity_archive_audit_file, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned tree is detached until the
    // caller adds getRoot() somewhere.
    return (ActivityArchiveAuditFileBinding)inflateInternal(inflater, R.layout.activity_archive_audit_file, null, false, component);
  }
}
