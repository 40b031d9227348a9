/*
 * Binds the fragment's four annotated view fields to views found by id in the inflated layout, and
 * sets them back to null on unbind.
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

import com.torvenix.basecommonres.view.ExpandView;
import com.zhangkongapp.joke.pellanix.R;

public class GameClassifyFragment_ViewBinding implements Unbinder {
  private GameClassifyFragment target;

  @UiThread
  public GameClassifyFragment_ViewBinding(GameClassifyFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view found
    // there has a different type.
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_game_classify, "field 'tvClassify'", TextView.class);
    target.ivClassifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_classify_icon, "field 'ivClassifyIcon'", ImageView.class);
    target.rvExpandViewClassify = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'rvExpandViewClassify'", ExpandView.class);
    target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.classifyLayout, "field 'classifyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameClassifyFragment target = this.target;
    // Allows a single unbind: target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be freed while the fragment
    // object itself is kept.
    target.tvClassify = null;
    target.ivClassifyIcon = null;
    target.rvExpandViewClassify = null;
    target.classifyLayout = null;
  }
}
