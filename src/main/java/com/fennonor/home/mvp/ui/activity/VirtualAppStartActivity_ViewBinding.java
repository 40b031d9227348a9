/*
 * Binds twenty views from a VirtualAppStartActivity layout into that activity's fields by resource
 * id, and clears them again on unbind. The constructor looks up each id under a root view and
 * casts the view to the field's widget type. unbind nulls each bound field so the activity no
 * longer holds those views. A binding is used once: after unbind it has no target, and a second
 * unbind throws.
 */
package com.fennonor.home.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.banner.Banner;
import com.zhangkongapp.joke.pellanix.R;

public class VirtualAppStartActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private VirtualAppStartActivity target;

  @UiThread
  public VirtualAppStartActivity_ViewBinding(VirtualAppStartActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs. Otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualAppStartActivity_ViewBinding(VirtualAppStartActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of a different class, throws instead of
    // leaving the field null. The quoted field name is used only in that error message.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.appNme = Utils.findRequiredViewAsType(source, R.id.appNme, "field 'appNme'", TextView.class);
    target.appHint = Utils.findRequiredViewAsType(source, R.id.appHint, "field 'appHint'", TextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'shareIcon'", ImageView.class);
    target.modType = Utils.findRequiredViewAsType(source, R.id.mod_type, "field 'modType'", TextView.class);
    target.phoneType = Utils.findRequiredViewAsType(source, R.id.phoneType, "field 'phoneType'", TextView.class);
    // The adv_img view in the layout must be a Banner, not a plain ImageView, or the type check in
    // this lookup fails.
    target.advImg = Utils.findRequiredViewAsType(source, R.id.adv_img, "field 'advImg'", Banner.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.advLayout, "field 'advLayout'", FrameLayout.class);
    target.btnStarup = Utils.findRequiredViewAsType(source, R.id.btn_starup, "field 'btnStarup'", Button.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.locallayout = Utils.findRequiredViewAsType(source, R.id.locallayout, "field 'locallayout'", LinearLayout.class);
    target.install_layout = Utils.findRequiredViewAsType(source, R.id.install_layout, "field 'install_layout'", LinearLayout.class);
    target.modifyType = Utils.findRequiredViewAsType(source, R.id.modify_type, "field 'modifyType'", TextView.class);
    target.installlocalClick = Utils.findRequiredViewAsType(source, R.id.installlocalClick, "field 'installlocalClick'", TextView.class);
    target.feedBack = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedBack'", TextView.class);
    target.rlAppDetailModifyFeature = Utils.findRequiredViewAsType(source, R.id.rl_appDetail_modify_feature, "field 'rlAppDetailModifyFeature'", RelativeLayout.class);
    target.tvModifyFeatureText = Utils.findRequiredViewAsType(source, R.id.tv_modify_feature_text, "field 'tvModifyFeatureText'", TextView.class);
    target.ivModifyFeatureSpread = Utils.findRequiredViewAsType(source, R.id.iv_modify_feature_spread, "field 'ivModifyFeatureSpread'", ImageView.class);
    target.ivModifyFeatureShrinkUp = Utils.findRequiredViewAsType(source, R.id.iv_modify_feature_shrinkUp, "field 'ivModifyFeatureShrinkUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualAppStartActivity target = this.target;
    // The target is copied to a local and the field is cleared before the views are nulled, so any
    // later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the set of fields the constructor filled, so the activity no longer holds
    // those views after unbind.
    target.appIcon = null;
    target.appNme = null;
    target.appHint = null;
    target.backIcon = null;
    target.shareIcon = null;
    target.modType = null;
    target.phoneType = null;
    target.advImg = null;
    target.advLayout = null;
    target.btnStarup = null;
    target.phoneLayout = null;
    target.locallayout = null;
    target.install_layout = null;
    target.modifyType = null;
    target.installlocalClick = null;
    target.feedBack = null;
    target.rlAppDetailModifyFeature = null;
    target.tvModifyFeatureText = null;
    target.ivModifyFeatureSpread = null;
    target.ivModifyFeatureShrinkUp = null;
  }
}
