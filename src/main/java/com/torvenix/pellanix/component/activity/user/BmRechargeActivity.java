/*
 * Lets the user pick or type a recharge amount and start a web payment, then reports the payment
 * outcome back to the screen that opened it. Network answers arrive later in the @Subscribe
 * methods. The pay click asks for channel switches, channel checks that recharge is open and the
 * amount is valid before requesting an order, and orderNo opens the payment page for a result.
 * Listeners set up in initGraph keep the amount input and the radio group in sync, and newYear
 * fills the promotional banner after a request made at start. payResult holds the last outcome
 * read in onActivityResult and is returned when the user backs out.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.config.AppConfig;
import com.torvenix.pellanix.account.UserSession;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.util.AppNameUtil;
import com.torvenix.pellanix.util.ContactUtils;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.pellanix.util.PackageUtils;
import com.torvenix.pellanix.util.SignUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.XRadioGroup;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 账户充值
 */
public class BmRechargeActivity extends InjectActivity {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.bm_app_pay_num)
    XRadioGroup mBmAppPayNum;
    @BindView(R.id.bm_app_input)
    EditText mBmAppInput;
    /**
     * Radio whose label was last copied into the input; afterTextChanged compares the input
     * against it to decide whether to clear the group selection.
     */
    private RadioButton selectedRadio;
    @BindView(R.id.bm_app_pay_select_money)
    TextView selectMoney;
    @BindView(R.id.img_recharge_url)
    ImageView imgRechargeUrl;
    /**
     * sysFlag, activeUrl and activeTitle come from the banner response, and the URL and title stay
     * null until that response succeeds.
     */
    private String sysFlag;
    private String activeUrl;
    private String activeTitle;
    /**
     * Input text captured when an order is requested; it is also passed to the payment page.
     */
    private String amount;
    @BindView(R.id.rb_defaut)
    RadioButton rbDefaut;
    /**
     * Result code always returned to the caller on back: it is 1 whatever the payment outcome, and
     * the outcome itself travels in the "money" extra.
     */
    private int resultCode = 1;
    /**
     * Request code that onActivityResult uses to recognise the return from the payment page.
     */
    private int payRequestCode = 2;
    /**
     * Starts as "requesting", so backing out before any payment returns that value.
     * onActivityResult replaces it with whatever the payment page sends back.
     */
    private String payResult = "requesting";

    @Override
    public void initView() {
        // 初始化 ActionBar
        initActionBar();

        // 初始化界面显示
        initGraph();

    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_recharge;
    }

    /**
     * 初始化 actionBar
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.bm_recharge_title, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result as the hardware back key in onKeyDown, so both exits report
                // payResult.
                Intent intent=new Intent();
                intent.putExtra("money",payResult);
                setResult(resultCode,intent);
                finish();
            }
        });
    }

    public void initGraph() {

        // Only sends the banner request; the answer is handled later in newYear.
        commonClient.newYear();

        // 默认50元
        mBmAppInput.setText("50");
        // The default 50 is written and the default radio checked before any listener is attached,
        // so neither the text watcher nor the analytics event runs for this initial state.
        mBmAppPayNum.check(rbDefaut.getId());
        mBmAppInput.setSelection(mBmAppInput.getText().length());
        // This is the same view as rbDefaut, looked up again by id, so afterTextChanged first
        // compares against the default label.
        selectedRadio = (RadioButton) findViewById(R.id.rb_defaut);

        // 改变文字颜色
        String str = "请选择金额<font color=#cccccc>&nbsp;&nbsp;&nbsp;&nbsp;(1元=1八门币)</font>";
        // The price note inside the font tag is drawn in grey after the prompt text.
        selectMoney.setText(Html.fromHtml(str));

        // 充值金额选择，显示金额
        mBmAppPayNum.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                // Checking a radio copies its label into the input and moves the cursor to the
                // end. That setText also runs the text watcher below.
                selectedRadio = (RadioButton) findViewById(checkedId);
                mBmAppInput.setText(selectedRadio.getText().toString());
                mBmAppInput.setSelection(mBmAppInput.length());
                // Logs the chosen amount label as an analytics event; only this first listener
                // does so.
                TCAgent.onEvent(BmRechargeActivity.this,"我的-充值八门币",selectedRadio.getText().toString());
            }
        });

        // 监听输入的文字变化
        mBmAppInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the decimal point. For "12.345" the point is
                    // at index 2, and 6 - 1 - 2 = 3 is over 2, so the text becomes its first 5
                    // characters, "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mBmAppInput.setText(s);
                        mBmAppInput.setSelection(s.length());
                    }
                }
                // A lone point becomes "0." with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mBmAppInput.setText(s);
                    mBmAppInput.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mBmAppInput.setText(s.subSequence(0, 1));
                        mBmAppInput.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the typed text no longer matches the selected radio's label, the radio
                // selection is cleared. The listener is removed first so clearing the check does
                // not run it and rewrite the input. The replacement listener copies labels like
                // the first one but no longer logs the analytics event.
                if (selectedRadio != null && !s.toString().equals(selectedRadio.getText().toString())) {
                    mBmAppPayNum.setOnCheckedChangeListener(null);
                    mBmAppPayNum.clearCheck();
                    mBmAppPayNum.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                            selectedRadio = (RadioButton) findViewById(checkedId);
                            mBmAppInput.setText(selectedRadio.getText().toString());
                            mBmAppInput.setSelection(mBmAppInput.length());
                        }
                    });
                }


            }
        });
    }

    @OnClick(R.id.pay_pay)
    public void onClick(View view) {
        // Without a network connection the click only shows an error and sends no request.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, R.string.network_err);
            return;
        }

        UserSession session = UserSession.getInstance();
        Map<String, String> params = SignUtils.signParams(session);
        // The answer is delivered to channel, not returned here.
        cashFlowClient.channelSwitch(session.token, params);
    }

    //获取渠道开关
    @Subscribe
    public void channel(List<ChannelBean> bean) {
        // Only entries with code "bmb_recharge" matter. A switch flag of "1" lets the order go
        // ahead, and any other flag shows the not-open message. A null or empty list does nothing.
        if (bean != null && bean.size() > 0) {
            for (ChannelBean channelBean : bean) {
                if (TextUtils.equals("bmb_recharge", channelBean.getCode())) {
                    if (TextUtils.equals("1", channelBean.getSwitchFlag())) {
                        String boxChannel = AppNameUtil.getChannelName(this);
                        LogUtils.debug("-------" + boxChannel);
                        // The amount is read from the input when the channel answer arrives, not
                        // when the pay button was pressed.
                        amount = mBmAppInput.getText().toString();
                        String packageName = PackageUtils
                                .getPackageName(this);
                        if (!TextUtils.isEmpty(amount)) {
                            if (isAmountValid(amount)) {
                                UserSession session = UserSession.getInstance();
                                // The amount is sent in hundredths, truncated toward zero: "50.5"
                                // gives 50.5 * 100 = 5050. The other params carry the configured
                                // app id, the channel name, the package name and platform id 2,
                                // with serviceId, serviceName and remark left empty.
                                Map<String, String> params = SignUtils.signParams(
                                        session,
                                        "appId=" + AppConfig.getValue("TAURUS_APP_ID"),
                                        "totalAmount=" + (long) (Double.parseDouble(amount) * 100),
                                        "boxChannel=" + boxChannel,
                                        "packageName=" + packageName,
                                        "serviceId=",
                                        "platformId=2",
                                        "serviceName=",
                                        "remark=");
                                // The order answer arrives in orderNo.
                                cashFlowClient.orderNo(session.token, params,this);
                            }

                        } else {
                            ToastUtils.showToast(this, "充值金额不能为空");
                        }
                    } else {
                        ToastUtils.showToast(this, "抱歉，充值暂未开放，如有问题，请联系客服");
                    }
                }
            }
        }
    }

    @Subscribe
    public void orderNo(OrderBean orderNoBean) {
        if (orderNoBean != null) {
            // Only a WAP order opens a page, and other types or a null bean do nothing. The
            // payment page is started for a result under payRequestCode, with the entered amount.
            if (TextUtils.equals("WAP", orderNoBean.getType())) {
                Intent intent = new Intent(this, WebActivity.class);
                startActivityForResult(intent.putExtra("bm_sdk_web_url",orderNoBean.getH5PayUrl()).putExtra("money",amount),payRequestCode);
            }
        }
    }

    /**
     * Returns true only for a nonzero amount from 10 to 10000 inclusive, and shows a message
     * otherwise. For example, "5" gets the range message, "0" gets the incorrect-amount message,
     * and "10000" passes.
     */
    private boolean isAmountValid(String amount) {
        //校验金额
        if (!TextUtils.isEmpty(amount)) {
            if (Float.parseFloat(amount) != 0) {
                if (Float.parseFloat(amount) > 10000 || Float.parseFloat(amount) < 10) {
                    ToastUtils.showToast(this,"请输入10~10000以内的金额");
                    return false;
                }
            } else {
                ToastUtils.showToast(this,"充值金额不正确");
                return false;
            }
        }else {
            ToastUtils.showToast(this, "充值金额不正确");
            return false;
        }
        return true;
    }

    @OnClick(R.id.txt_contactcustomer_service)
    public void contactService(View view) {
        // Opens contact with the fixed customer-service number through ContactUtils.
        ContactUtils.openQq(this, "1000000001");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the same result as the action bar back button before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           Intent intent=new Intent();
           intent.putExtra("money",payResult);
           setResult(resultCode,intent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the payment page's return is handled. A missing intent or "requesting" shows the
        // cancel message, and "fail" shows the failure message. Any other value is stored in
        // payResult with no message.
        if (requestCode==payRequestCode) {
            if (data!=null){
                payResult=data.getStringExtra("money");
                if (TextUtils.equals("requesting",payResult)){
                    ToastUtils.showToast(this,"取消支付");
                }else if (TextUtils.equals("fail",payResult)){
                    ToastUtils.showToast(this,"支付失败");
                }
            }else {
                ToastUtils.showToast(this,"取消支付");
            }
        }

    }

    @Subscribe
    public void newYear(NewYearBean newYearBean) {
        // The fields update only on a successful response, so on failure the banner keeps its
        // current visibility. A sysFlag of "1" loads the image and shows the banner; any other
        // value hides it.
        if (newYearBean.isRequestSuccess()) {
            sysFlag = newYearBean.getContent().getSysFlag();
            activeUrl = newYearBean.getContent().getActiveUrl();
            activeTitle = newYearBean.getContent().getTitle();
            if (TextUtils.equals("1", sysFlag)) {
                ImageLoader.loadImage(this, imgRechargeUrl, newYearBean.getContent().getImgUrl());
                imgRechargeUrl.setVisibility(View.VISIBLE);
            } else {
                imgRechargeUrl.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.img_recharge_url)
    public void imgactiveUrl(View view) {
        // Opens the banner's page with the URL and title saved by newYear; both are null if that
        // response has not arrived.
        TCAgent.onEvent(this,"我的-充值八门币","活动");
        Intent intent = new Intent(this, BmActivityWebviewActivity.class);
        intent.putExtra("url", activeUrl);
        intent.putExtra("title", activeTitle);
        startActivity(intent);
    }

}
