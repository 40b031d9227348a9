/*
 * A payment dialog that is obtained through the static create method, because the constructor is
 * private. The constructor stores the context, resources and inflated view in fields inherited
 * from BaseDialog, binds the views, and then sets up the service-agreement link. Clicks on the
 * close view and the two pay buttons all arrive at onViewClicked through the generated binding; of
 * these, the close view dismisses the dialog.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog;
import com.torvenix.pellanix.widget.SpanTextView;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Root支付弹窗
 */

public class RootPaymentDialog extends BaseDialog {
    
    @BindView(com.melvoto.R.id.id_tv_dialog_common_title)
    TextView mIdTvDialogCommonTitle;
    
    @BindView(R.id.view_close)
    View mViewClose;
    
    @BindView(com.melvoto.R.id.divider)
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
    
    @BindView(com.melvoto.R.id.id_rl_dialog_common_background)
    LinearLayout mIdRlDialogCommonBackground;
    /**
     * setLinkText receives this field's current value, while the click listener compares against
     * the field at click time. setupAgreement runs from the constructor, when the field is still
     * empty.
     */
    public String agreementTag = "";
    
    private RootPaymentDialog(Context context) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
        this.view = View.inflate(context, R.layout.dialog_root_payment, null);
        setContentView(view);
        // Binding must precede setupAgreement, which uses mTxtAgreement.
        ButterKnife.bind(this, view);
        // 设置服务协议
        setupAgreement();
    }
    
    public static RootPaymentDialog create(Context context) {
        return new RootPaymentDialog(context);
    }
    
    public void setupAgreement() {
        mTxtAgreement.setLinkText("《服务协议》", agreementTag, false, Color.parseColor("#00b6ec"));
        mTxtAgreement.setOnTextLinkClickListener(new SpanTextView.OnTextLinkClickListener() {
            @Override
            public void onTextLinkClick(View v, String linkText, int index, String tag) {
                // Only a link whose reported tag equals agreementTag shows the toast.
                if (tag.equals(agreementTag)) {
                    ToastUtils.show(context, "点击了服务协议！！！");
                }
            }
        });
    }
    
    @OnClick({R.id.view_close, R.id.btn_bmbean_pay, R.id.btn_other_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
