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
 * Binding for the activity_game_free layout: the free-game page: action bar, the list (inside the status-page target) and the receive button.
 */
public abstract class ActivityGameFreeBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.FrameLayout layoutContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvReceive;

  protected ActivityGameFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.FrameLayout layoutContent, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.tvReceive = tvReceive;
  }

  @NonNull
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameFreeBinding>inflateInternal(inflater, R.layout.activity_game_free, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGameFreeBinding bind(@NonNull View view) {
    return (ActivityGameFreeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_free);
  }
}
