package com.torvenix.pellanix.component.fragment.user;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.account.UserSession;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.util.ActivityRouter;
import com.torvenix.pellanix.utils.PhoneUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * Phone rebinding flow. Requesting a code first checks that the number is not taken. Only then
 * does it start the countdown and send the code. Confirming verifies the code, and only then sends
 * updateTel.
 */
public class UpdateTelFragment extends InjectFragment {
    @BindView(R.id.id_tv_fragment_updateTel_updateTips) //更改提示
    TextView updateTipsTv;
    @BindView(R.id.id_et_fragment_updateTel_inputTel) //输入手机号
    TextInputEditText inputTelEt;
    @BindView(R.id.id_tv_fragment_updateTel_showTelErr) //手机号错误信息显示
    TextView showTelErrTv;
    @BindView(R.id.id_et_fragment_updateTel_inputIdentifyingCode) //输入验证码
    TextInputEditText inputIdentifyingCodeEt;
    @BindView(R.id.id_btn_fragment_updateTel_getIdentifyingCode) //获取验证码按钮
    Button getIdentifyingCodeBtn;
    @BindView(R.id.id_tv_fragment_updateTel_showIdentifyingCodeErr) //验证码错误信息显示
    TextView showIdentifyingCodeErrTv;
    @BindView(R.id.id_btn_fragment_updateTell_confirm) //确定
    Button confirmBtn;
    private SyvimexActionBar actionBar;
    private Resources resources;
    /**
     * Seconds left before a new code can be requested. It goes back to 60 once it reaches 0.
     */
    private int countdown = 60;
    private String tel;
    private String identifyingCode;

    /**
     * Each message takes one second off, disables the button and posts the next message 1000 ms
     * later. The first message shows 59s, and 59 more bring it to 0, which re-enables the button.
     */
    final Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            countdown --;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>"+ countdown + "s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn.setEnabled(false);
            if(countdown > 0) {
                android.os.Message message = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(message, 1000);
            }else {
                countdown = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };

    public static UpdateTelFragment newInstance(){
        Bundle args = new Bundle();
        UpdateTelFragment fragment = new UpdateTelFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    @Override
    public int getLayoutResId() {

        return R.layout.fragment_update_tel;
    }

    private void initView() {
        resources = activity.getResources();
        UserSession userSession = UserSession.getInstance();
        updateTipsTv.setText(String.format(resources.getString(R.string.update_tel_tips), PhoneUtils.formatTel(userSession.tel)));
        // Hides the phone error as soon as the user edits the field.
        inputTelEt.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showTelErrTv.setVisibility(View.INVISIBLE);
            }
        });
        inputIdentifyingCodeEt.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
        // The back button is wired only when the host is UpdateUserInfoActivity.
        if (activity instanceof UpdateUserInfoActivity){
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitle(R.string.update_tel, "#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }
    }

    @OnClick({R.id.id_btn_fragment_updateTel_getIdentifyingCode, R.id.id_btn_fragment_updateTell_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_btn_fragment_updateTel_getIdentifyingCode:
                // The number is only checked for being empty here. The existence check is left to
                // the server.
                tel = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(tel)){
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                }else {
                    /*检查手机号是否已存在*/
                    api.checkUsernameOrTelIsExist(tel, "tel");
                    showLoadingDialog(context.getString(com.chad.library.R.string.loading));
                }
                break;
            case R.id.id_btn_fragment_updateTell_confirm:
                TCAgent.onEvent(getContext(), "我的-设置", "绑定手机号-确定");
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                if (TextUtils.isEmpty(identifyingCode)){
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                }else {
                    /*先检测手机号是否有效*/
                    tel = inputTelEt.getText().toString();
                    if (TextUtils.isEmpty(tel)){
                        showTelErrTv.setText(R.string.empty_tel);
                        showTelErrTv.setVisibility(View.VISIBLE);
                    }else {
                        /*检查验证码是否正确*/
                        api.checkIdentifyingCode(tel, identifyingCode);
                        showLoadingDialog(context.getString(com.chad.library.R.string.loading));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onResponse(DataObjectEvent event){
        dismissLoadingDialog();
        // One subscriber serves all requests, and event.type says which request the reply belongs
        // to. For sending a code, only success gives feedback; failures only close the dialog.
        if (event.type == 1){ //发送验证码
            switch (event.status){
                case 1:
                    ToastUtils.show(activity, R.string.send_identifying_code_to_tel_success);
                    break;
                default:
                    break;
            }
        }else if (event.type == 4){ //检查手机号是否已存在
            switch (event.status){
                case -1:
                case 2:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
                case 0:
                    // For the existence check, status 0 means the number is already taken.
                    ToastUtils.show(activity, R.string.tel_is_exist_1);
                    break;
                // The countdown starts once the number is known to be free, without waiting for
                // the result of send2Mobile.
                case 1:
                    //发送消息启动定时器
                    countdownHandler.sendMessage(countdownHandler.obtainMessage());
                    //向手机发送验证码
                    api.send2Mobile(tel);
                    break;
                    default:
                        break;
            }
        }else if (event.type == 2){ //检查验证码是否正确
            switch (event.status){
                case -1:
                case 2:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
                case 0:
                    ToastUtils.show(activity, R.string.err_identifying_code);
                    break;
                case 1:
                    // The update uses the fields as they are when the code check returns. The same
                    // tel is saved on success.
                    tel = inputTelEt.getText().toString();
                    identifyingCode = inputIdentifyingCodeEt.getText().toString();
                    UserSession userSession = UserSession.getInstance();
                    api.updateTel(userSession.userId, userSession.userName, userSession.token, tel, identifyingCode);
                    break;
                default:
                    break;
            }
        }else if (event.type == 8){ //更新手机号
            switch (event.status){
                case -1:
                case 2:
                    ToastUtils.show(activity, R.string.network_err);
                    break;
                case 0:
                    ToastUtils.show(activity, R.string.update_tel_failure);
                    break;
                case 1:
                    ToastUtils.show(activity, R.string.update_tel_success);
                    UserSession.saveTel(tel);
                    // The session is updated and the user info refreshed only after the server
                    // accepts the change.
                    ActivityRouter.refreshUserInfo(getActivity());
                    activity.finish();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so that the handler does not touch the button after the
        // fragment is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
