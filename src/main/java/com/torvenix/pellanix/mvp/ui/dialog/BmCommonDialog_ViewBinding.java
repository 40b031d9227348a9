/*
 * Fills BmCommonDialog's @BindView fields from an inflated view. The dialog constructor's
 * ButterKnife.bind(this, contentView) reaches the two-argument constructor. No click listeners are
 * set here, because the dialog attaches its own. unbind nulls the target and each field, and
 * throws if it is called twice.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;

public class BmCommonDialog_ViewBinding implements Unbinder {
   private BmCommonDialog target;

   @UiThread
   public BmCommonDialog_ViewBinding(BmCommonDialog dialog) {
      // Searches the window's decor view when no source view is given.
      this(dialog, dialog.getWindow().getDecorView());
   }

   @UiThread
   public BmCommonDialog_ViewBinding(BmCommonDialog dialog, View source) {
      this.target = dialog;
      // A missing id or a view of the wrong type throws while the dialog is being built.
      dialog.titleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_title, "field 'titleTv'", TextView.class);
      dialog.contentTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_content, "field 'contentTv'", TextView.class);
      dialog.backgroundRl = Utils.findRequiredViewAsType(source, R.id.id_rl_dialog_common_background, "field 'backgroundRl'", RelativeLayout.class);
      dialog.leftButton = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_bottomLeftButton, "field 'leftButton'", TextView.class);
      dialog.rightButton = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_bottomRightButton, "field 'rightButton'", TextView.class);
      // Bound without a type cast, since the divider field is a plain View.
      dialog.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
   }

   @Override
   @CallSuper
   public void unbind() {
      BmCommonDialog dialog = this.target;
      // Guards against a second unbind, which would otherwise clear fields of a dialog that is
      // already released.
      if(dialog == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         dialog.titleTv = null;
         dialog.contentTv = null;
         dialog.backgroundRl = null;
         dialog.leftButton = null;
         dialog.rightButton = null;
         dialog.divider = null;
      }
   }
}
