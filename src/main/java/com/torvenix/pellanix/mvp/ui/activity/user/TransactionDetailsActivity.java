/*
 * Shows the result screen after a recharge. It prints the amount from the money extra, posts a
 * sticky EventBus event, and asks TransactionPresenter for the user's recharge info and switch
 * settings. The presenter answers through the TransactionContract.View callbacks:
 * showRechargeResult updates the stored points, the card-purchase row and the VIP badge, and
 * onSwitchMineLoaded stores rechargeBmb for the privileges button. Two buttons open the mall web
 * page or the VIP center.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.config.AppConfig;
import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.basecommons.eventbus.transaction.RechargeSuccessBus;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.TransactionContract;
import com.torvenix.pellanix.mvp.presenter.TransactionPresenter;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值成功详情
 */
public class TransactionDetailsActivity extends SyvimexActivity implements TransactionContract.View {
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;  //标题栏
    @BindView(R.id.bay_bmbean_card)
    Button mBayBmbeanCard;
    @BindView(R.id.txt_bay_bmcard)
    TextView mTxtBayBmcard;
    @BindView(R.id.img_vip_grade)
    ImageView mImgVipGrade;
    @BindView(R.id.btn_view_privileges)
    Button mBtnViewPrivileges;
    @BindView(R.id.txt_congratulations)
    TextView mTxtCongratulations;
    @BindView(R.id.txt_recharge_money)
    TextView mTxtRechargeMoney;

    /**
     * Created in loadData, which makes a new instance each time it runs.
     */
    private TransactionContract.Presenter presenter;
    /**
     * Null until onSwitchMineLoaded runs; a tap on the privileges button before then passes a null
     * extra.
     */
    private String rechargeBmb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void initView() {
        initActionBar();
        loadData();
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.transaction_details, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void loadData() {
        // Posted as sticky, so subscribers that register after this screen opens still receive the
        // latest recharge event.
        EventBus.getDefault().postSticky(new RechargeSuccessBus());
        presenter = new TransactionPresenter(this);
        // A missing extra gives null, which string concatenation prints as the text null.
        String money = getIntent().getStringExtra("money");
        mTxtRechargeMoney.setText("成功充值" + money + "八门币");
        UserManager userManager = UserManager.getInstance();
        // Two separate requests: recharge info keyed by user id, and switch settings built from
        // the shared public parameters.
        presenter.loadRechargeInfo(userManager.userId);
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(this);
        presenter.loadSwitchInfo(map);
    }

    @OnClick({R.id.bay_bmbean_card, R.id.btn_view_privileges})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bay_bmbean_card://查看商城
                Intent intent = new Intent(this, WebViewActivity.class);
                // Opens the configured mall URL in WebViewActivity with a fixed title.
                intent.putExtra("webUrl", AppConfig.bmallUrl);
                intent.putExtra("title", "八门币商城");
                startActivity(intent);
                break;
            case R.id.btn_view_privileges://查看特权
                // Passes rechargeBmb from the switch response on to the VIP center.
                startActivity(new Intent(this, NewVipUserCenterActivity.class).putExtra("rechargeBmb", rechargeBmb));
                break;
        }
    }

    /**
     * Grades 1 to 9 select vip1 to vip9; for example, grade 3 gives index 2 and so vip3. A grade
     * of 0 or less clears the badge and hides the congratulations text.
     */
    public void showVipGrade(int grade) {
        if (grade > 0) {
            int[] vip = {R.drawable.vip1, R.drawable.vip2, R.drawable.vip3, R.drawable.vip4, R.drawable.vip5, R.drawable.vip6, R.drawable.vip7, R.drawable.vip8, R.drawable.vip9};
            mImgVipGrade.setImageDrawable(getResources().getDrawable(vip[grade - 1]));
            mTxtCongratulations.setVisibility(View.VISIBLE);
        } else {
            mImgVipGrade.setImageDrawable(null);
            mTxtCongratulations.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRechargeResult(BmRechargeBean data) {
        // A failed request changes nothing on screen or in UserManager.
        if (data.isRequestSuccess()) {
            UserManager.updatePoints(data.getPoints());
            // Without a switchVo the card row keeps its current visibility; otherwise it shows
            // only when bmbCardPrivilege equals "1", and a null value counts as not equal.
            if (data.getSwitchVo() != null) {
                if (TextUtils.equals("1", data.getSwitchVo().getBmbCardPrivilege())) {
                    mTxtBayBmcard.setVisibility(View.VISIBLE);
                    mBayBmbeanCard.setVisibility(View.VISIBLE);
                } else {
                    mTxtBayBmcard.setVisibility(View.GONE);
                    mBayBmbeanCard.setVisibility(View.GONE);
                }
            }
            // The badge is updated on every successful response, and level 0 clears it.
            showVipGrade(data.getVipLevel());
        }
    }

    @Override
    public void onSwitchMineLoaded(SwitchMineBean data) {
        rechargeBmb = data.getRechargeBmb();
    }


    @Override
    public void onUseRecordsLoaded(ModelPageInfo<UseRecordsBean> data) {

    }

}
