/*
 * Presents a full-width dialog with four clickable views: a close control, a save-draft row, a
 * not-preserved text and a cancel text. All of them send their clicks to one listener given at
 * construction. None of them dismisses the dialog by itself, so the listener decides what each
 * click does and when to close. The bindings are released on dismiss.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.downframework.dialog.BaseFrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

public class ShareAppDialog extends BaseFrameworkDialog {

	@BindView(R.id.dialog_close)
	View dialogClose;
	@BindView(R.id.ll_save_draft)
	LinearLayout llSaveDraft;
	@BindView(R.id.tv_not_preserved)
	TextView tvNotPreserved;
	/**
	 * Its id is taken from a different R class than the other three, yet the same inflated layout
	 * must hold it or binding throws.
	 */
	@BindView(com.torvenix.forum.R.id.tv_cancel)
	TextView tvCancel;
	Unbinder unbinder;

	public ShareAppDialog(Context context, View.OnClickListener listener) {
		super(context);
		View contentView = View.inflate(context, R.layout.share_app_dialog, null);
		setContentView(contentView);
		unbinder = ButterKnife.bind(this, contentView);
		// Spans the screen width while the height follows the content.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogClose.setOnClickListener(listener);
		llSaveDraft.setOnClickListener(listener);
		tvNotPreserved.setOnClickListener(listener);
		tvCancel.setOnClickListener(listener);

	}

	@Override
	public void dismiss() {
		// Dismisses first, then unbinds if an Unbinder is held. The Unbinder is released after
		// use, so a repeated dismiss does not unbind again.
		super.dismiss();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}


}
