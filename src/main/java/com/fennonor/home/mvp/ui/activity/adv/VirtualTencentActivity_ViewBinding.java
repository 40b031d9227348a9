/*
 * Binds the ad container, skip label and placeholder image of VirtualTencentActivity after the
 * base binding runs. On unbind it nulls them before unbinding the base.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class VirtualTencentActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private VirtualTencentActivity target;

  @UiThread
  public VirtualTencentActivity_ViewBinding(VirtualTencentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualTencentActivity_ViewBinding(VirtualTencentActivity target, View source) {
    super(target, source);

    this.target = target;

    // All three ids must exist in the activity's layout. A missing one, or a view of the wrong
    // class, makes the required lookup throw.
    target.container = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'container'", RelativeLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    VirtualTencentActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;

    super.unbind();
  }
}
