/*
 * Binds the advPraent RelativeLayout into VirtualBaiduActivity.adsBaidu after the base binding
 * runs. On unbind it clears that field first and then unbinds the base.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class VirtualBaiduActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private VirtualBaiduActivity target;

  @UiThread
  public VirtualBaiduActivity_ViewBinding(VirtualBaiduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualBaiduActivity_ViewBinding(VirtualBaiduActivity target, View source) {
    super(target, source);

    this.target = target;

    target.adsBaidu = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'adsBaidu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VirtualBaiduActivity target = this.target;
    // Clearing target before the field is nulled makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsBaidu = null;

    super.unbind();
  }
}
