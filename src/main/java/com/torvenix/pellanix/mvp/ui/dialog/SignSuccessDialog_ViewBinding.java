/*
 * Fills the popup's two bean text views and its close area from their ids, and clears them on
 * unbind. The close area must be a RelativeLayout in the layout, or lookup throws with the field
 * named.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class SignSuccessDialog_ViewBinding implements Unbinder {
	private SignSuccessDialog target;

	@UiThread
	public SignSuccessDialog_ViewBinding(SignSuccessDialog target) {
		// Uses the decor view, so the content view has to be set before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SignSuccessDialog_ViewBinding(SignSuccessDialog target, View source) {
		this.target = target;

		target.tvSignBeans = Utils.findRequiredViewAsType(source, R.id.tv_sign_beans, "field 'tvSignBeans'", TextView.class);
		target.tvSignAvailableBeans = Utils.findRequiredViewAsType(source, R.id.tv_sign_available_beans, "field 'tvSignAvailableBeans'", TextView.class);
		target.viewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'viewClose'", RelativeLayout.class);
	}

	@Override
	@CallSuper public void unbind() {
		SignSuccessDialog target = this.target;
		if (target == null) {
			// Clearing target first means a repeated unbind throws instead of running twice.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvSignBeans = null;
		target.tvSignAvailableBeans = null;
		target.viewClose = null;
	}
}
