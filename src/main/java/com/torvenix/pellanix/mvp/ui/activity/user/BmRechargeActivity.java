/*
 * Recharge screen where the user picks a preset amount or types one, and pressing pay checks the
 * network and the amount and then asks the presenter for the payment channel switches. When the
 * presenter answers, an open recharge switch forwards the amount to PaymentPageActivity, while a
 * WAP order opens WebActivity for a result. The string that screen returns is kept in payResult
 * and handed back to the caller when this screen closes through either back control. The preset
 * group and the input field stay in step through their listeners, with checkedButton remembering
 * the last chosen preset. The presenter also supplies an optional promotion banner and its link.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.imageloader.ImageLoaderHelper;
import com.torvenix.pellanix.download.BmConstants;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.RequestParamUtils;
import com.pellanix.basecommonlib.utils.ScreenUtils2;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.weight.XRadioGroup;
import com.jakewharton.rxbinding2.a.o;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.mvp.contract.RechargeContract;
import com.torvenix.pellanix.mvp.presenter.RechargePresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.DialUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 现金流充值页面
 */
public class BmRechargeActivity extends SyvimexActivity implements RechargeContract.RechargeView {

    //头
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    //充值金额条目
    @BindView(R.id.bm_app_pay_num)
    XRadioGroup mBmAppPayNum;
    @BindView(R.id.bm_app_input)
    EditText mBmAppInput;
    @BindView(R.id.bm_app_pay_select_money)
    TextView selectMoney;
    @BindView(R.id.bm_hint)
    TextView bmHint;
    @BindView(R.id.rb_defaut)
    RadioButton rbDefaut;
    @BindView(R.id.img_recharge_url)
    ImageView imgRechargeUrl;
    //当前选中的金额按钮
    private RadioButton checkedButton;
    @BindView(R.id.pay_pay)
    Button payPay;
    private RechargeContract.RechargePresenter presenter;
    private String rechargeAmount;
    /**
     * Result code used by both exit paths; the separate webRequestCode tags the web payment so
     * onActivityResult can tell its answer apart.
     */
    private int resultCode = 1;
    private int webRequestCode = 2;
    /**
     * Starts as "requesting", which onActivityResult treats as a cancelled payment; it is
     * overwritten only by what the web payment screen returns.
     */
    private String payResult = "requesting";
    /**
     * Read from the launching intent with default 0; the value 1 swaps the hint text, and the
     * value is forwarded unchanged to PaymentPageActivity.
     */
    private int rechargeType;

    /**
     * Filled from the presenter's activity info: sysFlag "1" makes the banner visible, and
     * activeUrl and activeTitle are passed to the web view when the banner is tapped.
     */
    private String sysFlag ,activeUrl,activeTitle;


    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_recharge;
    }

    @Override
    public void initActivity() {


        rechargeType = getIntent().getIntExtra(BmConstants.RECHARGE_TYPE, 0);
        //初始化视图
        initView();
        //初始化支付
        initPayment();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ScreenUtils2.setStatusBarColor(this, context.getColor(com.torvenix.downloadframework.R.color.main_color),0);
        actionBar.setMiddleTitle(R.string.bm_recharge_title, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        // The toolbar back button and the hardware back key both return payResult under "money"
        // with resultCode, so the caller sees the same result either way.
        actionBar.getBackBtn().setOnClickListener(this::finishWithResult);

        if (rechargeType == 1) {
            bmHint.setText("八门币可用于语音聊天室礼物打赏，1八门币=100蓝钻；也可用于八门神器中对应游戏内消费（适用于带八门神器角标的游戏）；");
        }

    }

    private void finishWithResult(View view) {
        Intent intent = new Intent();
        intent.putExtra("money", payResult);
        setResult(resultCode, intent);
        finish();
    }


    /**
     * 初始化支付
     */
    @SuppressLint("CheckResult")
    public void initPayment() {
        // The presenter is asked for banner info before the amount widgets are set up; its answer
        // arrives later through onActivityInfoLoaded.
        presenter = new RechargePresenterImpl(this);
        presenter.requestActivityInfo();
        // The default text and the default preset are set before either listener is attached, so
        // neither the text watcher nor the analytics event in onPayOptionChecked fires for them.
        mBmAppInput.setText(String.valueOf("50"));
        //设置单选按钮的显示那个
        mBmAppPayNum.check(rbDefaut.getId());
        mBmAppInput.setSelection(mBmAppInput.getText().length());
        checkedButton = findViewById(R.id.rb_defaut);
        //设置金额选择提示
        selectMoney.setText(Html.fromHtml("请选择金额<font color=#cccccc>&nbsp;&nbsp;&nbsp;&nbsp;(1元=1八门币)</font>"));

        //设置选择充值金额的点击事件
        mBmAppPayNum.setOnCheckedChangeListener(this::onPayOptionChecked);

        mBmAppInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断小数点后只能输入两位
                if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mBmAppInput.setText(s);
                    mBmAppInput.setSelection(s.length());
                }

                // 判断首位输入为点时，自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mBmAppInput.setText(s);
                    mBmAppInput.setSelection(2);
                }

                // 判断数字为"0*"时后面不能再输入数字
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mBmAppInput.setText(s.subSequence(0, 1));
                        mBmAppInput.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the text no longer equals the checked preset's label, the preset is
                // unchecked; for example, picking 100 and then typing 1000 clears the check. The
                // listener is detached around clearCheck so that clearing does not run a handler
                // that looks up the checked id and rewrites the input.
                if (checkedButton != null) {
                    if (!s.toString().equals(checkedButton.getText().toString())) {
                        mBmAppPayNum.setOnCheckedChangeListener(null);
                        mBmAppPayNum.clearCheck();
                        // The replacement listener updates the text the same way
                        // onPayOptionChecked does but sends no analytics event. checkedButton
                        // keeps the old preset until another one is picked.
                        mBmAppPayNum.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                                checkedButton = findViewById(checkedId);
                                mBmAppInput.setText(checkedButton.getText().toString());
                                mBmAppInput.setSelection(mBmAppInput.length());
                            }
                        });
                    }
                }
            }
        });


        // 防止重复点击发送添加充值请求
        o.d(payPay).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        //网络不可用时提示
                        if (!BmNetWorkUtils.isNetworkConnected()) {
                            ToastUtils.show(BmRechargeActivity.this, com.torvenix.basecommonres.R.string.network_err);
                        } else {

                            rechargeAmount = mBmAppInput.getText().toString();
                            if (TextUtils.isEmpty(rechargeAmount)) {
                                ToastUtils.show(BmRechargeActivity.this, "充值金额不能为空");
                            } else if (isValidAmount(rechargeAmount)) {
                                // Stays disabled until onPayAisleLoaded answers.
                                payPay.setClickable(false);
                                HashMap<String, String> paramsPayment = new HashMap<>();
                                // The request carries the time in seconds and the app id. sign is
                                // computed from the map while it holds only those two entries and
                                // is then added, so it must stay the last put.
                                paramsPayment.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                                paramsPayment.put("id", com.torvenix.resource.ResourceUtils.getValue("TAURUS_APP_ID"));
                                paramsPayment.put("sign", RequestParamUtils.getSign(paramsPayment));
                                presenter.requestPayAisle(paramsPayment);

                            }
                        }
                    }
                });
    }


    /*充值的选择条目*/
    private void onPayOptionChecked(XRadioGroup radioGroup, int checkedID) {
        checkedButton = findViewById(checkedID);
        mBmAppInput.setText(checkedButton.getText().toString());
        mBmAppInput.setSelection(mBmAppInput.length());
        //设置充值八门币的点击行为
        TCAgent.onEvent(this, "我的-充值八门币", checkedButton.getText().toString());
    }

    /*充值金额的订单验证*/
    private boolean isValidAmount(String rechargeAmount) {
        // Re-enables the pay button first, so a rejected amount leaves it clickable; the caller
        // disables it only after this returns true.
        payPay.setClickable(true);
        // Accepts 10 to 10000 inclusive: "0" gets the incorrect-amount message, "5" and "10000.5"
        // get the range message, and "10" and "10000" pass.
        if (TextUtils.isEmpty(rechargeAmount) ||
                Float.parseFloat(rechargeAmount) == 0) {
            ToastUtils.show(this, "充值金额不正确");
            return false;
        } else if (Float.parseFloat(rechargeAmount) > 10000 || Float.parseFloat(rechargeAmount) < 10) {
            ToastUtils.show(this, "请输入10~10000以内的金额");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("money", payResult);
            setResult(resultCode, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the web payment's result is handled: a null intent or "requesting" means cancelled,
        // "fail" means failed, and any other returned string is kept silently in payResult for the
        // caller.
        if (requestCode == webRequestCode) {
            if (data != null) {

                payResult = data.getStringExtra("money");
                if (TextUtils.equals("requesting", payResult)) {
                    ToastUtils.show(this, "取消支付");
                } else if (TextUtils.equals("fail", payResult)) {
                    ToastUtils.show(this, "支付失败");
                }

            } else {
                ToastUtils.show(this, "取消支付");
            }
        }
    }

    @OnClick(R.id.txt_contactcustomer_service)
    public void contactService(View view) {
        DialUtils.contact(this, "800000000");
    }

    @OnClick(R.id.img_recharge_url)
    public   void imgactiveUrl (View view){

        TCAgent.onEvent(this, "我的-充值八门币", "活动");

        Intent intentC = new Intent(this, BmWebViewActivity.class);
        intentC.putExtra("url",activeUrl);
        intentC.putExtra("title",activeTitle);
        startActivity(intentC);
    }


    ///////////////////////////// P层回调

    @Override
    public void onActivityInfoLoaded(NewYearBean NewYearBean) {
        // When the request did not succeed, the banner keeps its current visibility and the link
        // fields keep their previous values.
        if(NewYearBean.isRequestSuccess()){
            sysFlag = NewYearBean.getContent().getSysFlag();
            activeUrl = NewYearBean.getContent().getActiveUrl();
            activeTitle = NewYearBean.getContent().getTitle();
            if(TextUtils.equals("1",sysFlag)){
                 ImageLoaderHelper.loadImage(this,NewYearBean.getContent().getImgUrl(),imgRechargeUrl);
                imgRechargeUrl.setVisibility(View.VISIBLE);
            }else{
                imgRechargeUrl.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onOrderCreated(OrderBean orderBean) {
        if (orderBean != null) {
            // Only "WAP" orders are acted on; the web screen is started with webRequestCode so its
            // answer comes back through onActivityResult.
            if (TextUtils.equals("WAP", orderBean.getType())) {
                startActivityForResult(new Intent(this, WebActivity.class)
                        .putExtra("bm_sdk_web_url", orderBean.getH5PayUrl())
                        .putExtra("money", rechargeAmount), webRequestCode);
            }
        }
    }

    @Override
    public void onPayAisleLoaded(PayAisleInfoBean payChannel) {
        // Re-enables the pay button that the click handler disabled, whatever the answer contains.
        payPay.setClickable(true);
        if (payChannel != null && payChannel.getContent()!=null) {
            PayAisleInfoBean.ContentBean content = payChannel.getContent();
            for (int i = 0; i < content.getChannelSwitches().size(); i++) {
                PayAisleInfoBean.ContentBean.ChannelSwitches payInfo = content.getChannelSwitches().get(i);
                // 充值八门币打开充值开关
                if(payInfo.getSwitchFlag() == 1 && payInfo.getCode().equals("bmb_recharge")){
                    startActivity(new Intent(this, PaymentPageActivity.class)
                            .putExtra("money", rechargeAmount)
                            .putExtra(BmConstants.RECHARGE_TYPE, rechargeType)
                            .putExtra(BmConstants.RECHARGE_EXTRA_INFO, getIntent().getStringExtra(BmConstants.RECHARGE_EXTRA_INFO)));
                }else if (payInfo.getSwitchFlag() != 1 && payInfo.getCode().equals("bmb_recharge")) {
                    ToastUtils.show(this, "抱歉，充值暂未开放，如有问题，请联系客服");
                }
            }
        }
    }

}
