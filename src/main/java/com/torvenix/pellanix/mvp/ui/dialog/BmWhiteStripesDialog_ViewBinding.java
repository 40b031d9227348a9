/*
 * Fills BmWhiteStripesDialog's view fields from a view tree and clears them again. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one
 * searches any given root, such as the inflated content view. Each lookup throws if the id is
 * missing or the view has another type, and the message names the field. unbind nulls every field
 * once, and a second call throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;

public class BmWhiteStripesDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks bindings as already cleared.
     */
    private BmWhiteStripesDialog target;

    @UiThread
    public BmWhiteStripesDialog_ViewBinding(BmWhiteStripesDialog target) {
        // The window must already exist. Its decor view contains whatever setContentView
        // installed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmWhiteStripesDialog_ViewBinding(BmWhiteStripesDialog target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_title, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_content, "field 'contentTv'", TextView.class);
        target.backgroundRl = Utils.findRequiredViewAsType(source, R.id.id_rl_dialog_common_background, "field 'backgroundRl'", RelativeLayout.class);
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_bottomRightButton, "field 'rightButton'", TextView.class);
        // The divider is typed as plain View, so it needs no cast check.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.imgSelect = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.img_select, "field 'imgSelect'", ImageView.class);
        target.linearSwitch = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.linear_switch, "field 'linearSwitch'", LinearLayout.class);
        target.dialogYes = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.linear_dialog_yes, "field 'dialogYes'", LinearLayout.class);
        target.dialogNo = Utils.findRequiredViewAsType(source,com.zhangkongapp.joke.pellanix.R.id.linear_dialog_no,"field 'dialogNo'", LinearLayout.class);
        target.dialogCancel =   Utils.findRequiredViewAsType(source,com.zhangkongapp.joke.pellanix.R.id.tv_dialog_cancel,"field 'dialogCancel'", TextView.class);
        target.dialogBinding =  Utils.findRequiredViewAsType(source,com.zhangkongapp.joke.pellanix.R.id.tv_dialog_binding,"field 'dialogBinding'",TextView.class);
        target.whiteAgreement = Utils.findRequiredViewAsType(source,com.zhangkongapp.joke.pellanix.R.id.tv_white_agreement,"field 'whiteAgreement'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmWhiteStripesDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail at the guard above
        // instead of running twice.
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.backgroundRl = null;
        target.rightButton = null;
        target.divider = null;
        target.imgSelect = null;
        target.linearSwitch = null;
        target.dialogYes = null;
        target.dialogNo =null;
        target.dialogCancel = null;
        target.dialogBinding = null;
        // The dialog keeps its stored contentView, but its field references to these views are
        // gone after this.
        target.whiteAgreement = null;
    }
}
