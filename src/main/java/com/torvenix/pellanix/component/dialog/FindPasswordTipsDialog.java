/*
 * Tells a user how to recover a password using the email and phone number passed in a Bundle, and
 * offers buttons that open the matching recovery screen. The constructor reads both values and
 * inflates and binds the layout. setupButtons then picks the message and button set from the
 * values that are present, and wires the left button to email recovery and the right one to phone
 * recovery. Each recovery path starts its activity with its value as an extra and then dismisses.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.component.activity.user.FindPasswordByEmailActivity;
import com.torvenix.pellanix.component.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.utils.PhoneUtils;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.base.FrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

public class FindPasswordTipsDialog extends FrameworkDialog {

	/**
	 * These keys are used both to read the Bundle and as extras for the recovery activities.
	 */
	public static final String KEY_EMAIL = "key_email";
	public static final String KEY_TEL = "key_tel";
	private String email;
	private String tel;
	@BindView(value = R.id.id_tv_dialog_userInfoTips_content)
	TextView contentTv;
	@BindView(value = R.id.id_dbv_dialog_userInfoTips_bottomView)
	DialogBottomView bottomView;
	private Resources resources;

	public FindPasswordTipsDialog(Context context, Bundle bundle) {
		super(context);
		// A null Bundle leaves both values null, which updateContent treats as the no-contact
		// case.
		if (bundle != null) {
			email = bundle.getString(KEY_EMAIL);
			tel = bundle.getString(KEY_TEL);
		}
		resources = context.getResources();
		View contentView = View.inflate(context, R.layout.dialog_userinfo_tips, null);
		setContentView(contentView);
		ButterKnife.bind(this, contentView);
		setupButtons();
	}

	private void setupButtons() {
		updateContent(tel, email);
		bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTelFindPassword();
			}
		});
		bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openEmailFindPassword();
			}
		});
	}

	private void openEmailFindPassword() {
		Intent intent = new Intent(context, FindPasswordByEmailActivity.class);
		intent.putExtra(KEY_EMAIL, email);
		context.startActivity(intent);
		dismiss();
	}

	private void openTelFindPassword() {
		Intent intent = new Intent(context, FindPasswordByTelActivity.class);
		intent.putExtra(KEY_TEL, tel);
		context.startActivity(intent);
		dismiss();
	}

	/**
	 * The four branches cover neither value, email only, phone only, and both, so exactly one of
	 * them runs.
	 */
	private void updateContent(String tel, String email) {
		// No contact data: show the customer-service message, hide buttons 2 and 1, and let the
		// bar lay itself out again.
		if (TextUtils.isEmpty(tel) && TextUtils.isEmpty(email)) {
			contentTv.setText(resources.getString(R.string.plz_contact_customer_service1));
			bottomView.hideButton(2);
			bottomView.hideButton(1);
			bottomView.updateButtonLayout();
		} else if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(tel)) {
			String contentFormat = resources.getString(R.string.need_find_by_email);
			String content = String.format(contentFormat, email);
			contentTv.setText(content);
			bottomView.hideButton(2);
			bottomView.setLeftBtnText(R.string.find_by_email);
		} else if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(tel)) {
			String contentFormat = resources.getString(R.string.need_find_by_tel);
			// Phone only: the number goes through PhoneUtils.maskPhone before it is formatted, and
			// button 1 is hidden.
			String content = String.format(contentFormat, PhoneUtils.maskPhone(tel));
			contentTv.setText(content);
			bottomView.hideButton(1);
			bottomView.setRightBtnText(R.string.is_ok);
		} else if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(email)) {
			String contentFormat = resources.getString(R.string.need_find_by_tel);
			String content = String.format(contentFormat, PhoneUtils.maskPhone(tel));
			contentTv.setText(content);
			bottomView.setLeftBtnText(R.string.find_by_email_only);
			bottomView.setRightBtnText(R.string.is_ok);
		}
	}
}
