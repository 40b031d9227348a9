package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

/**
 * The views of dialog_han_hua_times_illustrate that its dialog reads: tvIllustrate, btnOk.
 */
public abstract class DialogHanHuaTimesIllustrateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvIllustrate;

  @NonNull
  public final android.widget.TextView btnOk;

  protected DialogHanHuaTimesIllustrateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvIllustrate, android.widget.TextView btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIllustrate = tvIllustrate;
    this.btnOk = btnOk;
  }

  @NonNull
  public static DialogHanHuaTimesIllustrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogHanHuaTimesIllustrateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_han_hua_times_illustrate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
