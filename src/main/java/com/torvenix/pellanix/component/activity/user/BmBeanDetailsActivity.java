/*
 * Shows one account transaction that the launching intent passes under the key "flowing". initView
 * sets up the action bar first, then showFlowingInfo fills the bound text views from that record.
 * The view fields are filled by this activity's generated view binder and are read directly here.
 */
package com.torvenix.pellanix.component.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 账户详情
 */

public class BmBeanDetailsActivity extends SyvimexActivity{

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.txt_detailstype)
    TextView mTxtDetailstype;
    @BindView(R.id.txt_money)
    TextView mTxtMoney;
    @BindView(R.id.txt_tradename)
    TextView mTxtTradename;
    @BindView(R.id.txt_rechargetype)
    TextView mTxtRechargetype;
    @BindView(R.id.txt_tradetime)
    TextView mTxtTradetime;
    @BindView(R.id.txt_tradeno)
    TextView mTxtTradeno;

    @Override
    public void initView() {

        // 初始化 ActionBar
        initActionBar();

        // 显示流水信息
        showFlowingInfo();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmbeandetails;
    }

    /**
     * 初始化 actionBar
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.expenditure_details_title, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        // The back button only closes the screen and sets no result for the caller.
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    public void showFlowingInfo() {
        // The caller must put a FlowingInfo under this key, because the cast and every later
        // getter depend on it being present.
        FlowingInfo flowingInfo = (FlowingInfo) getIntent().getSerializableExtra("flowing");
        // Transaction flags 1 and 3 are shown as incoming, with a plus sign and one color
        // resource. Every other flag, such as 0 or 2, is shown as outgoing, with a minus sign and
        // another color. For example, flag 3 with amount string "20" displays "+20".
        if (flowingInfo.getTransFlag() == 1 || flowingInfo.getTransFlag() == 3 ) {
            mTxtDetailstype.setText("入账八门币");
            mTxtMoney.setText("+" + flowingInfo.getTransAmountStr());
            mTxtMoney.setTextColor(getResources().getColor(com.torvenix.downloadframework.R.color.green_00b6ec));
        } else {
            mTxtDetailstype.setText("出账八门币");
            mTxtMoney.setText("-" + flowingInfo.getTransAmountStr());
            mTxtMoney.setTextColor(getResources().getColor(com.torvenix.downloadframework.R.color.black_4d4d4d));
        }
        // Each remaining field maps a null or empty value to an empty string, so setText always
        // receives a non-null string.
        mTxtTradename.setText(TextUtils.isEmpty(flowingInfo.getTransName()) ? "" : flowingInfo.getTransName());
        mTxtRechargetype.setText(TextUtils.isEmpty(flowingInfo.getTransFlagStr()) ? "" : flowingInfo.getTransFlagStr());
        mTxtTradetime.setText(TextUtils.isEmpty(flowingInfo.getCreateTime()) ? "" : flowingInfo.getCreateTime());
        mTxtTradeno.setText(TextUtils.isEmpty(flowingInfo.getTransNo()) ? "" : flowingInfo.getTransNo());
    }

}
