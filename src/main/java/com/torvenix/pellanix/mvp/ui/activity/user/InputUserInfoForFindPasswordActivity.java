/*
 * Takes a username or phone number for password recovery, looks the account up through the
 * presenter, and routes the user by the answer. The confirm button checks the input, stores it in
 * inputUsername, shows a loading dialog and calls presenter.getUserInfo. The presenter answers
 * through showResult, which reads that stored input. An account whose phone number equals the
 * input goes to the phone-based reset screen. Any other found account gets a tips dialog with its
 * phone and email, and the activity closes once that dialog is dismissed.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.utils.PhoneUtils;
import com.torvenix.pellanix.utils.StringUtils2;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.mvp.contract.FindPasswordContract;
import com.torvenix.pellanix.mvp.presenter.FindPasswordPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.listener.TextWatcherAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.FindPasswordTipsDialog;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.ui.activity.FindPasswordByTelActivity;
import com.torvenix.pellanix.usercenter.utils.TempUserStore;
import com.zhangkongapp.joke.pellanix.R;

public class InputUserInfoForFindPasswordActivity extends SyvimexActivity implements FindPasswordContract.View {

    /**
     * Holds the last submitted input; showResult compares it with the returned phone number, so it
     * must be set before the presenter call.
     */
    private String inputUsername;

    @BindView(R.id.id_bab_activity_inputUserInfo_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_et_activity_inputUserInfo_inputUsernameOrTel)
    TextInputEditText inputUsernameOrTelEt;
    @BindView(R.id.id_til_activity_inputUserInfo_inputUsernameOrTelContainer)
    TextInputLayout inputUsernameOrTelContainer;
    @BindView(R.id.id_tv_activity_inputUserInfo_showUsernameOrTelErr)
    TextView showUsernameOrTelErrTv;
    @BindView(R.id.id_btn_activity_inputUserInfo_confirm)
    Button confirmBtn;

    @BindView(R.id.qq_1)
    TextView mQQ1;
    @BindView(R.id.qq_2)
    TextView mQQ2;

    private FindPasswordContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputuserinfo_for_findpwd;
    }

    @Override
    public void initView() {
        // initPresenter creates the presenter and styles the action bar, so a confirm tap always
        // finds the presenter in place.
        initPresenter();
        initSwipePanel();
    }


    private void initSwipePanel() {
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 输入变化时隐藏错误提示
        inputUsernameOrTelEt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Any edit hides the error text; INVISIBLE rather than GONE keeps its space so the
                // layout does not shift.
                showUsernameOrTelErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initPresenter() {
        presenter = new FindPasswordPresenter(this);
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.setMiddleTitle(R.string.forget_pwd_1, "#fafafa");

    }

    @OnClick({R.id.id_btn_activity_inputUserInfo_confirm, R.id.qq_1, R.id.qq_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_activity_inputUserInfo_confirm:
                inputUsername = inputUsernameOrTelEt.getText().toString();
                // Only a zero-length string counts as empty, so input made of spaces alone goes on
                // to the language check and the lookup.
                if (TextUtils.isEmpty(inputUsername)) {
                    showUsernameOrTelErrTv.setText(R.string.empty_username_or_tel);
                    showUsernameOrTelErrTv.setVisibility(View.VISIBLE);
                } else {

                    // Input that StringUtils2.isChinese accepts is turned away with a toast before
                    // any loading dialog appears, so nothing is left to dismiss.
                    if (StringUtils2.isChinese(inputUsername)){
                        ToastUtils.show(InputUserInfoForFindPasswordActivity.this,"暂不支持中文");
                        return;
                    }

                    showLoadingDialog(resources.getString(com.torvenix.forum.R.string.loading));
                    // The loading dialog stays up until showResult dismisses it.
                    presenter.getUserInfo(inputUsername);



                }
                break;
            case R.id.qq_1:
                // The number comes from the text view's current text, so changing the displayed
                // number changes whom the chat goes to.
                PhoneUtils.contactQQ(InputUserInfoForFindPasswordActivity.this, mQQ1.getText().toString());
                break;
            case R.id.qq_2:
                PhoneUtils.contactQQ(InputUserInfoForFindPasswordActivity.this, mQQ2.getText().toString());
                break;
        }
    }

    @Override
    public void showResult(SysUserEvent sysUserEvent) {

        // Dismissed first, so every status, including those no case handles, clears the loading
        // dialog.
        dismissLoadingDialog();

        switch (sysUserEvent.status) {
            // Statuses -1 and 2 both show the generic network error and status 0 shows the
            // server's message. Other values only dismiss the dialog.
            case -1:
            case 2:
                ToastUtils.show(InputUserInfoForFindPasswordActivity.this, resources.getString(com.torvenix.basecommonres.R.string.network_err));
                break;
            case 1:
                // The found account's name and id go into TempUserStore before either branch, so
                // the next screen or dialog can read them.
                TempUserStore.INSTANCE.setUsername(sysUserEvent.user.getUserName());
                TempUserStore.INSTANCE.setId(sysUserEvent.user.getId());
                // This is an exact string compare. Entering 12345 when the account tel is 12345
                // opens the phone reset screen, while entering the username takes the dialog
                // branch even if the account has a phone.
                if (inputUsername.equals(sysUserEvent.user.getTel())) {
                    Intent intent = new Intent(InputUserInfoForFindPasswordActivity.this, FindPasswordByTelActivity.class);
                    intent.putExtra("key_tel", inputUsername);
                    startActivity(intent);
                    // Finishing here means pressing back on the reset screen skips this input
                    // form.
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_tel", sysUserEvent.user.getTel());
                    bundle.putString("key_email", sysUserEvent.user.getEmail());
                    FindPasswordTipsDialog dialog = new FindPasswordTipsDialog(InputUserInfoForFindPasswordActivity.this,bundle);

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The activity closes whenever the tips dialog goes away, however it
                            // was dismissed.
                            InputUserInfoForFindPasswordActivity.this.finish();
                        }
                    });
                    dialog.show();

                }
                break;
            case 0:
                ToastUtils.show(InputUserInfoForFindPasswordActivity.this, sysUserEvent.msg);
                Log.d("gl", "message = " + sysUserEvent.msg);
                break;
        }
    }
}
