/*
 * Connects GiftDetailActivity to its layout. The constructor looks up each view by id and stores
 * it in the matching activity field, and unbind sets those fields back to null.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and a second unbind call detects that.
   */
  private GiftDetailActivity target;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name only
    // serves to describe the field in the error raised when a lookup fails.
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.item_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftDesc = Utils.findRequiredViewAsType(source, R.id.item_gift_desc, "field 'tvGiftDesc'", TextView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.item_gift_count, "field 'tvGiftCount'", TextView.class);
    target.ivNoMore = Utils.findRequiredViewAsType(source, R.id.item_iv_gift_nomore, "field 'ivNoMore'", ImageView.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.item_btn_gift_receive, "field 'btnReceive'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.item_vs_gift_code, "field 'llBottom'", LinearLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_app_gift_code, "field 'tvCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_app_gift_copy, "field 'tvCopy'", TextView.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_gift_desc_more, "field 'llMiddle'", RelativeLayout.class);
    target.tvGiftDescMore = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc_more, "field 'tvGiftDescMore'", TextView.class);
    target.tvGiftValidate = Utils.findRequiredViewAsType(source, R.id.tv_gift_validate, "field 'tvGiftValidate'", TextView.class);
    target.llGiftValidate = Utils.findRequiredViewAsType(source, R.id.ll_gift_validate, "field 'llGiftValidate'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_gift_icon, "field 'ivIcon'", ImageView.class);
    // The action bar id comes from another module's R class, matching the @BindView annotation on
    // mActionBar.
    target.mActionBar = Utils.findRequiredViewAsType(source, com.daasuu.ei.R.id.action_bar, "field 'mActionBar'", SyvimexActionBar.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'introduce'", TextView.class);
    target.relativeIntroduce = Utils.findRequiredViewAsType(source, R.id.relative_introduce, "field 'relativeIntroduce'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.tvGiftName = null;
    target.tvGiftDesc = null;
    target.tvGiftCount = null;
    target.ivNoMore = null;
    target.btnReceive = null;
    target.llBottom = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.llMiddle = null;
    target.tvGiftDescMore = null;
    target.tvGiftValidate = null;
    target.llGiftValidate = null;
    target.ivIcon = null;
    target.mActionBar = null;
    target.introduce = null;
    target.relativeIntroduce = null;
  }
}
