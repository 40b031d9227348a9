/*
 * Shows a password-recovery prompt built from an optional email and phone number passed in a
 * Bundle, then sends the user to the matching recovery screen. The constructor reads both values,
 * inflates the layout and binds the views through ButterKnife, and only then calls setupViews.
 * setupViews first sets the message and button labels through updateContent, then wires the
 * buttons. The phone number takes precedence over the email, both in the message and in which
 * screen the right button opens. Each launch passes its value on under the same key constant used
 * to read it, then dismisses the dialog.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.utils.PhoneUtils;
import com.torvenix.pellanix.mvp.ui.activity.user.FindPasswordByEmailActivity;
import com.torvenix.pellanix.usercenter.ui.activity.FindPasswordByTelActivity;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.CommonDialog;
import com.zhangkongapp.joke.pellanix.R;

public class FindPasswordTipsDialog extends CommonDialog {
    
    @BindView(R.id.id_tv_dialog_userInfoTips_content)
    TextView contentTv;
    
    @BindView(R.id.id_dbv_dialog_userInfoTips_bottomView)
    DialogBottomView bottomView;
    /**
     * email and tel stay null when the Bundle is null or lacks the key. TextUtils.isEmpty treats
     * null and "" alike, so both cases fall into the same branches below.
     */
    private String email;
    private String tel;
    private Resources resources;
    /**
     * These keys are both the Bundle keys callers must use and the Intent extra keys the recovery
     * activities receive.
     */
    public static final String EMAIL_KEY = "key_email";
    public static final String TEL_KEY = "key_tel";
    
    public FindPasswordTipsDialog(Context context, Bundle bundle) {
        super(context);
        if (bundle != null) {
            email = bundle.getString(EMAIL_KEY);
            tel = bundle.getString(TEL_KEY);
        }
        resources = context.getResources();
        View view = View.inflate(context, R.layout.dialog_userinfo_tips, null);
        setContentView(view);
        // Binding must come before setupViews, because updateContent and the listeners dereference
        // contentTv and bottomView.
        ButterKnife.bind(this, view);
        setupViews();
    }
    
    /**
     * The right button leads to the phone-based screen, or to the email-based one when there is no
     * phone number; the left one only closes the dialog, whichever branch of updateContent ran.
     */
    private void setupViews() {
        updateContent(tel, email);
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time. With only an email this opens the email screen;
                // with a phone number, alone or alongside an email, it opens the phone screen.
                if (TextUtils.isEmpty(tel)) {
                    openEmailFindPassword();
                } else {
                    openTelFindPassword();
                }
            }
        });
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    
    /**
     * 开启邮箱重置密码
     */
    private void openEmailFindPassword() {
        Intent intent = new Intent(context, FindPasswordByEmailActivity.class);
        intent.putExtra(EMAIL_KEY, email);
        context.startActivity(intent);
        dismiss();
    }
    
    /**
     * 开启手机重置密码
     */
    private void openTelFindPassword() {
        Intent intent = new Intent(context, FindPasswordByTelActivity.class);
        intent.putExtra(TEL_KEY, tel);
        context.startActivity(intent);
        dismiss();
    }
    
    private void updateContent(String tel, String email) {
        // The four conditions cover every combination of empty and non-empty values (neither,
        // email only, phone only, both), so exactly one branch runs.
        if (TextUtils.isEmpty(tel) && TextUtils.isEmpty(email)) {
            // With neither value, the text points the user to customer service and the bottom
            // buttons are hidden.
            contentTv.setText(resources.getString(R.string.plz_contact_customer_service1));
            bottomView.hideButton(2);
            bottomView.hideButton(1);
            bottomView.hideAll();
        } else if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(tel)) {
            // The email goes into the format string as given, while both phone branches pass the
            // number through PhoneUtils.formatTel first.
            String content2String = String.format(resources.getString(R.string.need_find_by_email), email);
            contentTv.setText(content2String);
            // Only the right button is left visible here and in the phone-only branch; setupViews
            // decides which screen it opens.
            bottomView.hideButton(1);
            bottomView.setRightBtnText(R.string.is_ok);
        } else if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(tel)) {
            String content1String = String.format(resources.getString(R.string.need_find_by_tel), PhoneUtils.formatTel(tel));
            contentTv.setText(content1String);
            bottomView.hideButton(1);
            bottomView.setRightBtnText(R.string.is_ok);
        } else if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(email)) {
            // When both values are present, the message mentions only the phone number and the
            // right button opens the phone screen. The relabelled left button only dismisses.
            String content1String = String.format(resources.getString(R.string.need_find_by_tel), PhoneUtils.formatTel(tel));
            contentTv.setText(content1String);
            bottomView.setLeftBtnText(R.string.collect_cancel);
            bottomView.setRightBtnText(R.string.is_ok);
        }
    }
}
