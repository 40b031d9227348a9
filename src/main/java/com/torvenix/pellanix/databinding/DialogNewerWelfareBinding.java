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
 * Binding for the dialog_newer_welfare layout: the newcomer-welfare dialog: coupon title and rewards, gift bag (or its empty state), game list and the three buttons.
 */
public abstract class DialogNewerWelfareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView couponTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout giftBagLayout;

  @NonNull
  public final android.widget.ImageView giftIcon;

  @NonNull
  public final android.widget.TextView giftName;

  @NonNull
  public final android.widget.TextView giftContent;

  @NonNull
  public final android.widget.LinearLayout emptyGiftLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewGame;

  @NonNull
  public final android.widget.TextView receiveButton;

  @NonNull
  public final android.widget.TextView freeGameButton;

  @NonNull
  public final android.widget.TextView eventButton;

  protected DialogNewerWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView couponTitle, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout giftBagLayout, android.widget.ImageView giftIcon, android.widget.TextView giftName, android.widget.TextView giftContent, android.widget.LinearLayout emptyGiftLayout, androidx.recyclerview.widget.RecyclerView recyclerViewGame, android.widget.TextView receiveButton, android.widget.TextView freeGameButton, android.widget.TextView eventButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponTitle = couponTitle;
    this.recyclerView = recyclerView;
    this.giftBagLayout = giftBagLayout;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.giftContent = giftContent;
    this.emptyGiftLayout = emptyGiftLayout;
    this.recyclerViewGame = recyclerViewGame;
    this.receiveButton = receiveButton;
    this.freeGameButton = freeGameButton;
    this.eventButton = eventButton;
  }

  @NonNull
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerWelfareBinding>inflateInternal(inflater, R.layout.dialog_newer_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNewerWelfareBinding bind(@NonNull View view) {
    return (DialogNewerWelfareBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_newer_welfare);
  }
}
