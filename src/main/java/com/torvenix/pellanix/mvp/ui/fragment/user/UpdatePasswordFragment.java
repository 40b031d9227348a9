/*
 * Lets a signed-in user change their password and reach phone-based password recovery.
 * onViewCreated builds the presenter and then calls setupViews, which styles the host's action bar
 * and wires the forget-password link, but only when the host is UpdateUserInfoActivity. Clicks on
 * the confirm button and on the two visibility toggles all go to onClick. For confirm, onClick
 * validates the input, keeps both passwords in fields, and asks the presenter to change the
 * password while a progress dialog shows. Results come back through the view callbacks:
 * onDataObjectEvent closes the dialog and, on success, writes the new password into UserManager
 * and the saved login record, while onSysUserEvent saves the user's name and id and opens the
 * phone recovery screen.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.pellanix.basecommonlib.download.StringUtils;
import com.torvenix.pellanix.basecommons.utils.DeviceUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.utils.AppStartupHelper;
import com.torvenix.pellanix.utils.UserPrefs;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord;
import com.torvenix.pellanix.mvp.contract.UserUpdateContract;
import com.torvenix.pellanix.mvp.presenter.UserUpdatePresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 设置页面-修改密码
 */
public class UpdatePasswordFragment extends SyvimexFragment implements UserUpdateContract.UserUpdateView {
    /**
     * 旧密码输入框
     */
    @BindView(R.id.id_et_fragment_updatePassword_inputOldPassword)
    TextInputEditText inputOldPasswordEt;
    /**
     * Hidden at the start of every confirm click, and shown with a message only when the old
     * password is empty.
     */
    @BindView(R.id.id_tv_fragment_updatePassword_showOldPasswordErr)
    TextView showOldPasswordErrTv;
    /**
     * 新密码输入框
     */
    @BindView(R.id.id_et_updatePassword_inputNewPassword)
    TextInputEditText inputNewPasswordEt;
    /**
     * Shows either the empty-password message or the password rule text, depending on which
     * new-password check failed.
     */
    @BindView(R.id.id_tv_updatePassword_showNewPasswordErr)
    TextView showNewPasswordErrTv;
    /**
     * 确认按钮
     */
    @BindView(R.id.id_btn_updatePassword_confirm)
    Button comfirmBtn;
    /**
     * The checked state of this CheckBox decides whether the old password is shown as plain text;
     * onClick acts on it.
     */
    @BindView(R.id.id_et_updatePassword_old_password_toggle)
    CheckBox oldPasswordToggle;
    @BindView(R.id.id_et_updatePassword_password_toggle)
    CheckBox newPasswordToggle;
    /**
     * Gets its click handling only inside setupViews, and only under the host-activity check
     * there.
     */
    @BindView(R.id.tv_forget_password)
    TextView forgetPassword;


    /**
     * Created in onViewCreated, so the click handlers and subscribers that call it assume the view
     * already exists.
     */
    private UserUpdateContract.UserUpdatePresenter presenter;
    private SyvimexActionBar actionBar;

    /**
     * UI中的原始数据
     */
    private String oldPassword;
    /**
     * Kept after confirm so that onDataObjectEvent saves the value that was actually sent; editing
     * the input box afterwards does not change what is stored on success.
     */
    private String newPassword;

    /**
     * Attaches an empty arguments Bundle; this fragment reads no arguments.
     */
    public static UpdatePasswordFragment newInstance() {
        Bundle args = new Bundle();
        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter gets this view so its results come back through the callbacks below; it is
        // built before setupViews because the forget-password subscriber calls it.
        presenter = new UserUpdatePresenterImpl(this);

        setupViews();
    }

    @SuppressLint("CheckResult")
    private void setupViews() {
        // Everything below, including the forget-password handler, runs only when the host is
        // UpdateUserInfoActivity; in any other host the link gets no click handling and the action
        // bar is left as it is.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setTitle(R.string.update_password, "#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });


            // throttleFirst passes the first tap and then ignores taps for 3 seconds: taps at 0 s,
            // 1 s and 3.5 s produce two handler runs, at 0 s and at 3.5 s.
            RxView.clicks(forgetPassword).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The phone number is read at tap time, so a number bound after the screen
                    // opened is still used.
                    String currentBindTel = UserManager.getInstance().phone;
                    if (!TextUtils.isEmpty(currentBindTel)) {
                        //该用户已绑定手机号
                        presenter.sendCode(currentBindTel);
                    } else {
                        //该用户未绑定手机号
                        ShowBindTelTipsDialog dialog = new ShowBindTelTipsDialog(getActivity(), getString(R.string.binding_prompt), true);
                        dialog.setTipType(1);
                        dialog.show();
                    }
                }
            });
        }
    }


    @OnClick({R.id.id_btn_updatePassword_confirm, R.id.id_et_updatePassword_old_password_toggle, R.id.id_et_updatePassword_password_toggle})
    public void onClick(View view) {
        // The toggles are CheckBoxes, and their checked state has already flipped when the click
        // arrives here, so isChecked returns the state the user just chose.
        switch (view.getId()) {
            case R.id.id_et_updatePassword_old_password_toggle: //旧密码是否可见
                if (oldPasswordToggle.isChecked()) {
                    // HideReturnsTransformationMethod shows the text as typed;
                    // PasswordTransformationMethod masks it again.
                    inputOldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputOldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.id_et_updatePassword_password_toggle: //新密码是否可见
                if (newPasswordToggle.isChecked()) {
                    inputNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputNewPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.id_btn_updatePassword_confirm: //确定
                TCAgent.onEvent(getContext(), "我的-设置","修改密码-确定");
                // Both error labels are hidden first, so an error from an earlier attempt does not
                // stay visible once that field is corrected.
                showOldPasswordErrTv.setVisibility(View.GONE);
                showNewPasswordErrTv.setVisibility(View.GONE);
                oldPassword = inputOldPasswordEt.getText().toString();
                // The checks stop at the first failure: when both fields are empty, only the
                // old-password error appears.
                if (TextUtils.isEmpty(oldPassword)) {

                    showOldPasswordErrTv.setText(R.string.empty_password);
                    showOldPasswordErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                newPassword = inputNewPasswordEt.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {

                    showNewPasswordErrTv.setText(R.string.empty_password);
                    showNewPasswordErrTv.setVisibility(View.VISIBLE);

                    return;
                }
                //判断密码是否合法
                if (!StringUtils.checkPassword(newPassword)) {
                    // A non-empty new password that StringUtils.checkPassword rejects gets the
                    // rule text instead of the empty-password text.
                    showNewPasswordErrTv.setText(R.string.password_rule);
                    showNewPasswordErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                UserManager userManager = UserManager.getInstance();
                // The new password is passed as both of the last two arguments, because this
                // screen has no separate confirmation box; the progress dialog shown next is
                // dismissed only in onDataObjectEvent.
                presenter.changePassword(userManager.userId, oldPassword, newPassword, newPassword);
                showProgressDialog(context.getString(com.torvenix.forum.R.string.loading));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataObjectEvent(DataObjectEvent event) {
        // The dialog is dismissed before the type check, so any DataObjectEvent closes it, even
        // one of a type that is not handled.
        dismissProgressDialog();
        // Only type 5 is acted on. Status 1 is handled as success, 0 shows the server's message,
        // and -1 or 2 show the network error text; any other status shows nothing.
        if (event.type == 5) {
            switch (event.status) {
                case 1:
                    ToastUtils.show(activity, R.string.update_password_success);
                    UserManager.setPassword(newPassword);
                    SimpleUserLocalRecord localRecord = AppStartupHelper.getLocalRecord();
                    // Rebuilds the saved login record from the existing one. It keeps the
                    // username, token, landing time and expiry, replaces the password with
                    // newPassword, and reads the device id and channel again from the device.
                    AppStartupHelper.saveLoginRecord(localRecord.getUsername(), newPassword, DeviceUtils.getDeviceId(activity), DeviceUtils.getChannel(activity), localRecord.getToken(), localRecord.getLandingTime(), localRecord.getExpires());
                    // Finishing closes the whole host activity, not just this fragment.
                    activity.finish();
                    break;
                case 0:
                    ToastUtils.show(activity, event.msg);
                    break;
                case -1:
                case 2:
                    ToastUtils.show(activity, com.torvenix.basecommonres.R.string.network_err);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSysUserEvent(SysUserEvent event) {
        // Stores the name and id from the event before opening recovery, which receives the
        // current UserManager phone under "key_tel"; the activity then finishes, so going back
        // does not return here.
        UserPrefs.saveUserName(event.user.getUserName());
        UserPrefs.saveUserId(event.user.getId());
        Intent intent = new Intent(getActivity(), FindPasswordByTelActivity.class);
        intent.putExtra("key_tel", UserManager.getInstance().phone);
        startActivity(intent);
        activity.finish();
    }

    @Override public void onSimpleSysUserEvent(SimpleSysUserEvent event) {}

}
