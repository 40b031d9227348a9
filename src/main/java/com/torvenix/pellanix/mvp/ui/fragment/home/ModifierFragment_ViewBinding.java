/*
 * Binds the six views of the companion-app screen to the fragment's fields and clears them again.
 * Each lookup fails at bind time if the id is missing or the view has a different type. No click
 * listeners are set here, because the fragment attaches its own throttled click streams. unbind
 * nulls the stored target first, so it works once and a second call throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.mvp.ui.view.DownloadProgressButton;
import com.zhangkongapp.joke.pellanix.R;

public class ModifierFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already cleared.
   */
  private ModifierFragment target;

  @UiThread
  public ModifierFragment_ViewBinding(ModifierFragment target, View source) {
    this.target = target;

    target.txtHelp = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'txtHelp'", TextView.class);
    target.modifierIcon = Utils.findRequiredViewAsType(source, R.id.modifierIcon, "field 'modifierIcon'", ImageView.class);
    target.modifierHint = Utils.findRequiredViewAsType(source, R.id.modifierHint, "field 'modifierHint'", TextView.class);
    target.modifierInstall = Utils.findRequiredViewAsType(source, R.id.modifierInstall, "field 'modifierInstall'", DownloadProgressButton.class);
    target.modifierOld = Utils.findRequiredViewAsType(source, R.id.modifierOld, "field 'modifierOld'", TextView.class);
    target.modifierView = Utils.findRequiredViewAsType(source, R.id.modifier_view, "field 'modifierView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHelp = null;
    target.modifierIcon = null;
    target.modifierHint = null;
    target.modifierInstall = null;
    target.modifierOld = null;
    target.modifierView = null;
  }
}
