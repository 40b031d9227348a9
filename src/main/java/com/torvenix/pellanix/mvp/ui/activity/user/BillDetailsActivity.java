/*
 * Shows a single bill read entirely from Intent extras. Title, creation time, order number and
 * amount fill their rows, and missing or empty extras show as empty text. Two extras control the
 * payment breakdown. When payprocess is "3", the whole amount is shown as a deduction and the
 * second row is hidden. Otherwise the comma-separated combination extra lists up to two payment
 * codes, and showFirstMode and showSecondMode each map one code to one of three deducted amounts.
 * showBillInfo fills combinations, so it must run before either mode method.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.ScreenUtils2;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BillDetailsActivity extends SyvimexActivity {
    /**
     * Payment codes split from the combination extra; this stays null unless showBillInfo finds a
     * non-empty combination.
     */
    private String[] combinations;
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.txt_bill_title)
    TextView mTxtBillTitle;
    @BindView(R.id.txt_bill_creattime)
    TextView mTxtBillCreattime;
    @BindView(R.id.txt_bill_number)
    TextView mTxtBillNumber;
    @BindView(R.id.txt_bill_money)
    TextView mTxtBillMoney;
    @BindView(R.id.txt_bill_coupon)
    TextView mTxtBillCoupon;
    @BindView(R.id.txt_bill_bmbean)
    TextView mTxtBillBmbean;
    @BindView(R.id.txt_status1)
    TextView txtStatus1;
    @BindView(R.id.txt_status2)
    TextView txtStatus2;
    @BindView(com.torvenix.forum.R.id.view)
    View view;
    @BindView(R.id.linear_mode)
    LinearLayout linearMode;

    @Override
    public void init() {
        initActionBar();
        showBillInfo();
    }

    private void initActionBar() {
        ScreenUtils2.setStatusBarColor(this, context.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        actionBar.setMiddleTitle(R.string.bill_details, "#fafafa");
        actionBar.setActionBarBackgroundColor("");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public void showBillInfo() {
        // isEmpty is true both for a missing extra (null) and for an empty one, so setText never
        // receives null.
        mTxtBillTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("transname")) ? "" : getIntent().getStringExtra("transname"));
        mTxtBillCreattime.setText(TextUtils.isEmpty(getIntent().getStringExtra("createtime")) ? "" : "" + getIntent().getStringExtra("createtime"));
        mTxtBillNumber.setText(TextUtils.isEmpty(getIntent().getStringExtra("orderno")) ? "" : "" + getIntent().getStringExtra("orderno"));
        mTxtBillMoney.setText(TextUtils.isEmpty(getIntent().getStringExtra("transamountstr")) ? "" : "" + getIntent().getStringExtra("transamountstr"));
        String combination = getIntent().getStringExtra("combination");
        // TextUtils.equals accepts null, so a missing payprocess falls through to the combination
        // branch.
        if (TextUtils.equals("3", getIntent().getStringExtra("payprocess"))) {
            txtStatus1.setText("");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("transamountstr")) ? "" : "-" + getIntent().getStringExtra("transamountstr"));
            view.setVisibility(View.GONE);
            linearMode.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(combination)) {
            // Example: "1,3" yields two codes, so the first row shows the bmbamountstr deduction
            // and the second row shows voucheramountstr. "2" or "2," yields one code, because
            // split drops trailing empty strings, and the second row is hidden. Codes after the
            // second are ignored.
            combinations = combination.split(",");
            if (combinations.length == 1) {
                showFirstMode();
                view.setVisibility(View.GONE);
                linearMode.setVisibility(View.GONE);
            } else {
                showFirstMode();
                showSecondMode();
                view.setVisibility(View.VISIBLE);
                linearMode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the first deduction row from combinations[0] and leaves the row unchanged for an
     * unknown code. An amount gets a leading minus only when its extra is non-empty.
     */
    public void showFirstMode() {
        // the payment code selects which deducted amount is shown
        if (combinations[0].equals("1")) {
            txtStatus1.setText("");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbamountstr")) ? "" : "-" + getIntent().getStringExtra("bmbamountstr"));
        } else if (combinations[0].equals("2")) {
            txtStatus1.setText("");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbcardamountstr")) ? "" : "-" + getIntent().getStringExtra("bmbcardamountstr"));
        } else if (combinations[0].equals("3")) {
            txtStatus1.setText("");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("voucheramountstr")) ? "" : "-" + getIntent().getStringExtra("voucheramountstr"));
        }
    }

    /**
     * Applies the same code-to-amount mapping to the second row using combinations[1]. It is only
     * called when at least two codes exist, which keeps the index in range.
     */
    public void showSecondMode() {
        if (combinations[1].equals("1")) {
            txtStatus2.setText("");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbamountstr")) ? "" : "-" + getIntent().getStringExtra("bmbamountstr"));
        } else if (combinations[1].equals("2")) {
            txtStatus2.setText("");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbcardamountstr")) ? "" : "-" + getIntent().getStringExtra("bmbcardamountstr"));
        } else if (combinations[1].equals("3")) {
            txtStatus2.setText("");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("voucheramountstr")) ? "" : "-" + getIntent().getStringExtra("voucheramountstr"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_billdetails;
    }

}
