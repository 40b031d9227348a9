/*
 * Connects UpdateSexFragment's two radio buttons and its radio group to views in its layout. Each
 * lookup throws an exception that names the field if the id is missing or the view has another
 * type. unbind clears those fields and throws if it is called again after the bindings were
 * already cleared.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class UpdateSexFragment_ViewBinding implements Unbinder {
  private UpdateSexFragment target;

  @UiThread
  public UpdateSexFragment_ViewBinding(UpdateSexFragment target, View source) {
    this.target = target;

    target.maleRb = Utils.findRequiredViewAsType(source, R.id.id_rb_fragment_updateSex_male, "field 'maleRb'", AppCompatRadioButton.class);
    target.femaleRb = Utils.findRequiredViewAsType(source, R.id.id_rb_fragment_updateSex_female, "field 'femaleRb'", AppCompatRadioButton.class);
    target.sexSelectorRg = Utils.findRequiredViewAsType(source, R.id.id_rg_fragment_updateSex_selector, "field 'sexSelectorRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maleRb = null;
    target.femaleRb = null;
    target.sexSelectorRg = null;
  }
}
