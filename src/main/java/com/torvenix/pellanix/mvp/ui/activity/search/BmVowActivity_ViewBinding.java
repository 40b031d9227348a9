/*
 * Binds the wish form's action bar and its three text fields; the one-argument constructor looks
 * them up from the window's decor view. Each lookup throws if the id is missing or the view has
 * the wrong type. No click listeners are set here, because the form wires its own clicks in code.
 * unbind only clears the four fields, and it throws if called a second time.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmVowActivity_ViewBinding implements Unbinder {
  private BmVowActivity target;

  @UiThread
  public BmVowActivity_ViewBinding(BmVowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmVowActivity_ViewBinding(BmVowActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.etGameName = Utils.findRequiredViewAsType(source, R.id.et_game_name, "field 'etGameName'", EditText.class);
    target.etDescriptionContent = Utils.findRequiredViewAsType(source, R.id.et_description_content, "field 'etDescriptionContent'", EditText.class);
    target.etVowPhone = Utils.findRequiredViewAsType(source, R.id.et_vow_phone, "field 'etVowPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmVowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.etGameName = null;
    target.etDescriptionContent = null;
    target.etVowPhone = null;
  }
}
