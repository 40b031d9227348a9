/*
 * Screen for changing the signed-in user's password inside UpdateUserInfoActivity. A single
 * onClick handler, reached through the view binder, either flips masking on one input or validates
 * both passwords and sends them through CommonClient while a progress dialog shows. The reply
 * arrives as a DataObjectEvent in onResponse, which filters by type, reports the status and, on
 * success, stores the password kept in newPassword and saves the account before closing the
 * activity.
 */
package com.torvenix.pellanix.component.fragment.user;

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

import com.torvenix.pellanix.account.UserManager;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.util.ActivityRouter;
import com.torvenix.pellanix.util.AppNameUtil;
import com.torvenix.pellanix.utils.PhoneUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户信息-修改密码
 */
public class UpdatePasswordFragment extends InjectFragment {

    private SyvimexActionBar actionBar;
    private String oldPassword;
    /**
     * Filled during the confirm click and read again in onResponse; the success path saves this
     * field, not the current input text.
     */
    private String newPassword;

    @BindView(R.id.id_et_fragment_updatePassword_inputOldPassword)
    TextInputEditText inputOldPasswordEt;
    @BindView(R.id.id_tv_fragment_updatePassword_showOldPasswordErr)
    TextView showOldPasswordErrTv;
    @BindView(R.id.id_et_updatePassword_inputNewPassword)
    TextInputEditText inputNewPasswordEt;
    @BindView(R.id.id_tv_updatePassword_showNewPasswordErr)
    TextView showNewPasswordErrTv;
    @BindView(R.id.id_btn_updatePassword_confirm)
    Button comfirmBtn;
    @BindView(R.id.id_et_updatePassword_old_password_toggle)
    CheckBox oldPasswordToggle;
    @BindView(R.id.id_et_updatePassword_password_toggle)
    CheckBox newPasswordToggle;

    @Inject
    CommonClient commonClient;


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
        initView();
    }

    private void initView() {
        // Only the title and back button are set here; submission comes from the layout's confirm
        // button, so it does not depend on this host.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitle(R.string.update_password, "#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }
    }

    @OnClick({R.id.id_btn_updatePassword_confirm, R.id.id_et_updatePassword_old_password_toggle, R.id.id_et_updatePassword_password_toggle})
    public void onClick(View view) {
        // Dispatch is by view id, matching the three ids the binder attached listeners to.
        switch (view.getId()) {
            case R.id.id_et_updatePassword_old_password_toggle:
                // A checked box shows the password as plain text via
                // HideReturnsTransformationMethod; unchecked restores masking with
                // PasswordTransformationMethod.
                if (oldPasswordToggle.isChecked()) {
                    inputOldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputOldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.id_et_updatePassword_password_toggle:
                if (newPasswordToggle.isChecked()) {
                    inputNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputNewPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.id_btn_updatePassword_confirm:
                TCAgent.onEvent(getContext(),"我的-设置","修改密码-确定");
                // Both errors are hidden first so that only the one found on this attempt is
                // shown.
                showOldPasswordErrTv.setVisibility(View.GONE);
                showNewPasswordErrTv.setVisibility(View.GONE);
                oldPassword = inputOldPasswordEt.getText().toString();
                // Validation stops at the first failure: empty old password, then empty new
                // password, then a new password rejected by PhoneUtils.isValidPassword, each shown
                // under its own field. Example: old "abc" with an empty new field shows only the
                // new-field error and sends nothing.
                if (TextUtils.isEmpty(oldPassword)) {
                    showOldPasswordErrTv.setText(R.string.empty_password);
                    showOldPasswordErrTv.setVisibility(View.VISIBLE);
                } else {
                    newPassword = inputNewPasswordEt.getText().toString();
                    if (TextUtils.isEmpty(newPassword)) {
                        showNewPasswordErrTv.setText(R.string.empty_password);
                        showNewPasswordErrTv.setVisibility(View.VISIBLE);
                    } else {
                        if (PhoneUtils.isValidPassword(newPassword)) {
                            UserManager userManager = UserManager.getInstance();
                            // newPassword is passed for both of the last two arguments, so the
                            // confirmation value always equals the new one; the result comes back
                            // in onResponse.
                            commonClient.updatePassword(userManager.userId, userManager.token, userManager.sessionKey,
                                    oldPassword, newPassword, newPassword);
                            showProgressDialog(context.getString(com.chad.library.R.string.loading));
                        } else {
                            showNewPasswordErrTv.setText(R.string.password_rule);
                            showNewPasswordErrTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onResponse(DataObjectEvent dataObjectEvent) {
        // The dialog is dismissed for any DataObjectEvent, before the type check.
        dismissProgressDialog();
        // Only events of type 5 are treated as the password reply; others do nothing further.
        if (dataObjectEvent.type == 5) {
            switch (dataObjectEvent.status) {
                // Statuses -1 and 2 give a network error toast, 0 shows the event's message, and
                // other values do nothing.
                case -1:
                case 2:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
                case 0:
                    ToastUtils.show(activity, dataObjectEvent.msg);
                    break;
                case 1:
                    ToastUtils.show(activity, R.string.update_password_success);
                    // On success the stored password and the saved account record both take
                    // newPassword, keyed by the current user's username and this app's name,
                    // before the activity closes.
                    UserManager.setPassword(newPassword);
                    ActivityRouter.saveAccount(ActivityRouter.getCurrentUser().getUsername(), newPassword, AppNameUtil.getAppName(activity));
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
