/*
 * A payment dialog built on BaseDialog. A private constructor, reached only through newInstance,
 * inflates the layout, binds the annotated fields and then sets up the agreement link. Clicks on
 * the close view and the two pay buttons arrive at onViewClicked; the close view dismisses the
 * dialog.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenix.pellanix.component.dialog.base.BaseDialog;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.widget.SpanTextView;
import com.zhangkongapp.joke.pellanix.R;

public class RootPaymentDialog extends BaseDialog {
    
    
    @BindView(R.id.view_close)
    View mViewClose;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.txt_amount_payable)
    TextView mTxtAmountPayable;
    @BindView(R.id.txt_bmBean_balance)
    TextView mTxtBmBeanBalance;
    @BindView(R.id.btn_bmbean_pay)
    Button mBtnBmbeanPay;
    @BindView(R.id.btn_other_pay)
    Button mBtnOtherPay;
    @BindView(R.id.txt_agreement)
    SpanTextView mTxtAgreement;
    @BindView(R.id.id_tv_dialog_common_title)
    TextView mIdTvDialogCommonTitle;
    @BindView(R.id.id_rl_dialog_common_background)
    LinearLayout mIdRlDialogCommonBackground;
    /**
     * This URL is handed to the link in setupAgreement, which runs in the constructor. A value
     * assigned afterwards is not applied to the link unless setupAgreement is called again.
     */
    public String agreementLink = "";
    
    private RootPaymentDialog(Context context) {
        super(context);
        this.context = context;
        resources = context.getResources();
        contentView = View.inflate(context, R.layout.dialog_root_payment, null);
        setContentView(contentView);
        // Binding must come before setupAgreement, which uses mTxtAgreement.
        ButterKnife.bind(this, contentView);
        setupAgreement();
    }
    
    /**
     * Construction goes only through this factory, because the constructor is private.
     */
    public static RootPaymentDialog newInstance(Context context) {
        return new RootPaymentDialog(context);
    }
    
    public void setupAgreement() {
        // Registers the fixed link text with the current agreementLink as its URL and a custom
        // link colour; the false flag is passed through to SpanTextView unchanged.
        mTxtAgreement.setLinkText("《服务协议》", agreementLink, false, Color.parseColor("#00b6ec"));
        mTxtAgreement.setOnTextLinkClickListener((widget, normalText, textLinkName, textLinkUrl) -> {
            // The comparison reads agreementLink at click time, so the toast appears only while
            // the field still equals the URL the clicked link carries.
            if (textLinkUrl.equals(agreementLink)){
                ToastUtils.showToast(context, "点击了服务协议！！！");
            }
        });
    }
    
    
    @OnClick({R.id.view_close, R.id.btn_bmbean_pay, R.id.btn_other_pay})
    public void onViewClicked(View view) {
        // The three ids match those in the @OnClick list; any other view reaching here does
        // nothing.
        switch (view.getId()) {
            case R.id.view_close:
                this.dismiss();
                break;
            case R.id.btn_bmbean_pay:
                break;
            case R.id.btn_other_pay:
                break;
        }
    }
}
