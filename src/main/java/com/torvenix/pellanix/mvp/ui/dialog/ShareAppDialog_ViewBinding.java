/*
 * Assigns the share dialog's close view, its save-draft row and its two text views from their ids,
 * and nulls them on unbind. A missing id or a mismatched view class makes lookup throw, naming the
 * field. Only the first unbind succeeds and later calls throw.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class ShareAppDialog_ViewBinding implements Unbinder {
	private ShareAppDialog target;

	@UiThread
	public ShareAppDialog_ViewBinding(ShareAppDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShareAppDialog_ViewBinding(ShareAppDialog target, View source) {
		this.target = target;

		// The close control is typed as View, so unlike the other three fields it gets no class
		// check.
		target.dialogClose = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose'");
		target.llSaveDraft = Utils.findRequiredViewAsType(source, R.id.ll_save_draft, "field 'llSaveDraft'", LinearLayout.class);
		target.tvNotPreserved = Utils.findRequiredViewAsType(source, R.id.tv_not_preserved, "field 'tvNotPreserved'", TextView.class);
		// The cancel id is read from a different R class, matching the annotation on the dialog's
		// field.
		target.tvCancel = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
	}

	@Override
	@CallSuper public void unbind() {
		ShareAppDialog target = this.target;
		// target is nulled right after this check, so any repeated call lands here and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.dialogClose = null;
		target.llSaveDraft = null;
		target.tvNotPreserved = null;
		target.tvCancel = null;
	}
}
