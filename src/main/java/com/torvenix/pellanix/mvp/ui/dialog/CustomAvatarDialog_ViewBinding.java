/*
 * Binds the avatar dialog's two option texts and its close view by id, and clears them again on
 * unbind. The dialog's dismiss override calls unbind through the Unbinder it stored, after which
 * the three fields are null.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class CustomAvatarDialog_ViewBinding implements Unbinder {
	private CustomAvatarDialog target;

	@UiThread
	public CustomAvatarDialog_ViewBinding(CustomAvatarDialog target) {
		// The decor view covers the whole window, so the ids are found once the content view has
		// been set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CustomAvatarDialog_ViewBinding(CustomAvatarDialog target, View source) {
		this.target = target;

		target.mUploadHeadDialog = Utils.findRequiredViewAsType(source, R.id.upload_head_dialog, "field 'mUploadHeadDialog'", TextView.class);
		target.mSelectDefaultDialog = Utils.findRequiredViewAsType(source, R.id.select_default_dialog, "field 'mSelectDefaultDialog'", TextView.class);
		// dialogClose is bound as a plain View, so any view type in the layout with that id is
		// accepted.
		target.dialogClose = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose'");
	}

	@Override
	@CallSuper public void unbind() {
		CustomAvatarDialog target = this.target;
		// Throws on a second call; the dialog avoids this by nulling its Unbinder after the first
		// use.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mUploadHeadDialog = null;
		target.mSelectDefaultDialog = null;
		target.dialogClose = null;
	}
}
