/*
 * Shows the user's coin balance and starts the recharge flow. initView styles the action bar,
 * creates the presenter and throttles the pay button. Each resume asks the presenter for the
 * balance, which comes back through showBmbBalance. A pay tap, when online, sends the shared
 * public parameters to presenter.getChannels. showChannels then decides from the channel list
 * whether to open the recharge screen, ask the user to bind a phone number, or say that recharge
 * is closed. The contact text view calls PhoneUtils.contactQQ with a fixed number.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.utils.PhoneUtils;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.mvp.contract.MyBmbContract;
import com.torvenix.pellanix.mvp.presenter.MyBmbPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity;
import com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BmAppMybmbActivity extends SyvimexActivity implements MyBmbContract.View {


    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.txt_mybmbean)
    TextView mybmbean;
    @BindView(R.id.mybmbpay)
    Button mypay;

    private MyBmbContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_my_bmb;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        initSwipePanel();
        // throttleFirst lets the first tap through and drops the rest for two seconds. Taps at 0
        // s, 1 s and 2.5 s run recharge only at 0 s and 2.5 s, so a burst of taps sends one
        // channel request.
        RxView.clicks(mypay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> recharge(o));
    }

    private void recharge(Object o) throws Exception {

        // Connectivity is checked first, so an offline tap shows the error toast and neither logs
        // the event nor calls the presenter.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, com.torvenix.basecommonres.R.string.network_err);
            return;
        }

        TCAgent.onEvent(this, "我的-八门币", "充值");
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(this);
        presenter.getChannels(map);

    }
    @OnClick({R.id.txt_contactcustomer_service})
    public void onClick(View view) {
        if (view.getId() == R.id.txt_contactcustomer_service) {
            //联系客服
            PhoneUtils.contactQQ(BmAppMybmbActivity.this, "800012345");
        }
    }


    private void initSwipePanel() {
        // The presenter is created here, so initView must run before onResume and before any pay
        // tap, since both use it.
        presenter = new MyBmbPresenter(this);
        actionBar.setMiddleTitle(R.string.my_syvimex_bean_title, "#fafafa");
        actionBar.setRightTitle(R.string.details_title, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(view -> onBackClick(view));
        actionBar.getRightTitle().setOnClickListener(view -> onDetailClick(view));
        // The pay button shows only when the stored user's rechargeFlag is exactly "1"; any other
        // value, null included, hides it and frees its space.
        mypay.setVisibility(TextUtils.equals("1", UserManager.getUser().rechargeFlag) ? View.VISIBLE : View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDetailClick(View view) {
        /**
         * 打点：我的-八门币-明细
         */
        TCAgent.onEvent(BmAppMybmbActivity.this, "我的-八门币", "明细");
        startActivity(new Intent(this, MyEightGateCoinActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded on every resume, so coming back from the recharge or detail
        // screen shows a fresh figure.
        presenter.getBmbBalance();
    }

    @Override
    public void showChannels(List<ChannelBean> channelBeans) {
        // Only entries whose code is "bmb_recharge" are acted on; a null or empty list does
        // nothing. If several entries share that code, each one triggers its own action.
        if (channelBeans != null && channelBeans.size() > 0) {
            for (ChannelBean channelBean : channelBeans) {
                if (TextUtils.equals("bmb_recharge", channelBean.getCode())) {
                    if (TextUtils.equals("1", channelBean.getSwitchFlag())) {
                        // With switchFlag "1", a user with a non-empty phone number goes straight
                        // to the recharge screen, and one without gets the bind-phone dialog
                        // marked with recharge flag 1.
                        if (!TextUtils.isEmpty(UserManager.getUser().tel)) {
                            startActivity(new Intent(BmAppMybmbActivity.this, BmRechargeActivity.class));
                        } else {
                            ShowBindTelTipsDialog dialog = new ShowBindTelTipsDialog(BmAppMybmbActivity.this, "", false);
                            dialog.setRechargeFlag(1);
                            dialog.show();
                        }
                    } else {
                        ToastUtils.show(this, "抱歉，充值暂未开放，如有问题，请联系客服");
                    }
                }
            }
        }
    }

    @Override
    public void showCard(BmCardBean card) {

    }

    @Override
    public void showBmbBalance(SyvimexPeas syvimexPeas) {
        if (syvimexPeas != null) {
            // A null or empty amount string is shown as "0" rather than blank.
            mybmbean.setText(TextUtils.isEmpty(syvimexPeas.getBmbAmountStr()) ? "0" : syvimexPeas.getBmbAmountStr());
        } else {
            // A null result gives a toast only when offline; otherwise the previous text stays.
            if (!NetworkUtils.isNetworkConnected(this)) {
                ToastUtils.show(this, "网络断开了，请检查后重试");
            }
        }

    }
}
