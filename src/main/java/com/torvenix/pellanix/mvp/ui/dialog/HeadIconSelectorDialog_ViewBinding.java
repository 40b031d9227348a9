/*
 * Binds the selector's title text and its RecyclerView by id and clears both on unbind. Lookup
 * throws an exception naming the field when either id is missing or belongs to another view type.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class HeadIconSelectorDialog_ViewBinding implements Unbinder {
	private HeadIconSelectorDialog target;

	@UiThread
	public HeadIconSelectorDialog_ViewBinding(HeadIconSelectorDialog target) {
		// Searches the window's decor view, which holds the content view set in the dialog's
		// constructor.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HeadIconSelectorDialog_ViewBinding(HeadIconSelectorDialog target, View source) {
		this.target = target;

		target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_headIconSelector_title, "field 'titleTv'", TextView.class);
		target.containerRecycler = Utils.findRequiredViewAsType(source, R.id.id_rv_dialog_headIconSelector_headIconContainer, "field 'containerRecycler'", RecyclerView.class);
	}

	@Override
	@CallSuper public void unbind() {
		HeadIconSelectorDialog target = this.target;
		// A second unbind throws; the dialog's dismiss guards against this by dropping its
		// Unbinder.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.titleTv = null;
		target.containerRecycler = null;
	}
}
