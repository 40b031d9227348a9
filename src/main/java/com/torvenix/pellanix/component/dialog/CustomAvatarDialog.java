/*
 * Shows a full-width avatar menu with an upload entry, a default-avatar entry and a close entry.
 * All three report to the one click listener passed in, which tells them apart by the clicked
 * view, and the view binding is released on dismiss.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.downframework.base.FrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

public class CustomAvatarDialog extends FrameworkDialog {

	Unbinder unbinder;
	@BindView(value = R.id.upload_head_dialog)
	TextView mUploadHeadDialog;		//上传头像
	@BindView(value = R.id.select_default_dialog)
	TextView mSelectDefaultDialog;	//选择默认头像
	@BindView(value = R.id.dialog_close)
	View dialogClose;				//关闭
	
	public CustomAvatarDialog(Context context, View.OnClickListener clickListener) {
		super(context);
		View contentView = View.inflate(context, R.layout.dialog_custom_avatar, null);
		setContentView(contentView);
		unbinder = ButterKnife.bind(this, contentView);
		// Applied after setContentView, so the window stretches to the screen width and takes its
		// height from the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mUploadHeadDialog.setOnClickListener(clickListener);
		mSelectDefaultDialog.setOnClickListener(clickListener);
		dialogClose.setOnClickListener(clickListener);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Guarded and then nulled so that repeated dismiss calls never reach unbind twice, which
		// would throw.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}
}
