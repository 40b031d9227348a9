/*
 * Looks up by id each view that the dialog's fields refer to and assigns it, then sets those
 * fields back to null on unbind. findRequiredViewAsType throws an exception naming the field when
 * an id is absent or the view has the wrong class, so the layout must contain all seven ids. An
 * instance can unbind only once.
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

import com.torvenix.forum.R;

public class BmModDialog_ViewBinding implements Unbinder {
	private BmModDialog target;

	@UiThread
	public BmModDialog_ViewBinding(BmModDialog target) {
		// With no source view given, lookup runs over the window's decor view, so the content view
		// must already be set on the dialog.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BmModDialog_ViewBinding(BmModDialog target, View source) {
		this.target = target;

		target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_title, "field 'titleTv'", TextView.class);
		target.contentTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_content, "field 'contentTv'", TextView.class);
		target.backgroundRl = Utils.findRequiredViewAsType(source, R.id.id_rl_dialog_common_background, "field 'backgroundRl'", RelativeLayout.class);
		target.rightButton = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_bottomRightButton, "field 'rightButton'", TextView.class);
		// divider is bound as a plain View, so any view type with that id is accepted without a
		// class check.
		target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
		target.imgSelect = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.img_select, "field 'imgSelect'", ImageView.class);
		target.linearSwitch = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.linear_switch, "field 'linearSwitch'", LinearLayout.class);
	}

	@Override
	@CallSuper public void unbind() {
		BmModDialog target = this.target;
		// target is cleared before the fields are, so a second unbind reaches this check and
		// throws rather than silently doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.titleTv = null;
		target.contentTv = null;
		target.backgroundRl = null;
		target.rightButton = null;
		target.divider = null;
		target.imgSelect = null;
		target.linearSwitch = null;
	}
}
