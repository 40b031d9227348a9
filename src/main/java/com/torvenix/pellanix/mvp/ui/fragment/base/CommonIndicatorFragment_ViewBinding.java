/*
 * Binds the four views CommonIndicatorFragment needs from its inflated layout and sets them back
 * to null on unbind. Every view is required, so construction throws if any id is missing or has
 * the wrong type. unbind clears the target before the fields, so a second call throws
 * IllegalStateException instead of running twice.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.zhangkongapp.joke.pellanix.R;

public class CommonIndicatorFragment_ViewBinding implements Unbinder {
  private CommonIndicatorFragment target;

  @UiThread
  public CommonIndicatorFragment_ViewBinding(CommonIndicatorFragment target, View source) {
    this.target = target;

    target.indicatorMagic = Utils.findRequiredViewAsType(source, R.id.id_mi_fragment_commonIndicator_magicIndicator, "field 'indicatorMagic'", MagicIndicator.class);
    target.fragmentContainerVp = Utils.findRequiredViewAsType(source, R.id.id_vp_fragment_commonIndicator_fragmentContainer, "field 'fragmentContainerVp'", ViewPager.class);
    target.loadLose = Utils.findRequiredViewAsType(source, R.id.commonindicator_loadlose, "field 'loadLose'", LinearLayout.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.commonindicator_offline, "field 'offline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonIndicatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null drops the fragment's references to the old view hierarchy once
    // the view is destroyed.
    target.indicatorMagic = null;
    target.fragmentContainerVp = null;
    target.loadLose = null;
    target.offline = null;
  }
}
