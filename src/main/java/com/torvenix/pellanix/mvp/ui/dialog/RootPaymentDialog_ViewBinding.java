/*
 * Binds nine view fields of RootPaymentDialog and routes clicks on the close view and both pay
 * buttons to its onViewClicked. Each of those three views gets a ButterKnife
 * DebouncingOnClickListener, which drops rapid repeat clicks. The three views are kept in fields
 * so that unbind can remove their listeners as well as null the dialog's fields. unbind can run
 * only once; a second call throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.torvenix.pellanix.widget.SpanTextView;

public class RootPaymentDialog_ViewBinding implements Unbinder {
    private RootPaymentDialog target;

    /**
     * These are held only so unbind can detach the click listeners.
     */
    private View closeView;
    private View bmbeanPayView;
    private View otherPayView;

    @UiThread
    public RootPaymentDialog_ViewBinding(RootPaymentDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RootPaymentDialog_ViewBinding(final RootPaymentDialog target, View source) {
        this.target = target;

        // The title, divider and background ids come from the imported com.melvoto.R.
        // The other ids use the app's R, as in the dialog's annotations.
        target.mIdTvDialogCommonTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_title, "field 'mIdTvDialogCommonTitle'", TextView.class);

        // The close view stays a plain View, so no castView step is needed.
        closeView = Utils.findRequiredView(source, com.zhangkongapp.joke.pellanix.R.id.view_close, "field 'mViewClose' and method 'onViewClicked'");
        target.mViewClose = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");

        target.mTxtAmountPayable = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.txt_amount_payable, "field 'mTxtAmountPayable'", TextView.class);

        target.mTxtBmBeanBalance = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.txt_bmBean_balance, "field 'mTxtBmBeanBalance'", TextView.class);

        // Each button is fetched as a View first, so the same reference can carry the listener.
        // castView then checks that it is a Button before it is stored in the dialog.
        bmbeanPayView = Utils.findRequiredView(source, com.zhangkongapp.joke.pellanix.R.id.btn_bmbean_pay, "field 'mBtnBmbeanPay' and method 'onViewClicked'");
        target.mBtnBmbeanPay = Utils.castView(bmbeanPayView, com.zhangkongapp.joke.pellanix.R.id.btn_bmbean_pay, "field 'mBtnBmbeanPay'", Button.class);
        bmbeanPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        otherPayView = Utils.findRequiredView(source, com.zhangkongapp.joke.pellanix.R.id.btn_other_pay, "field 'mBtnOtherPay' and method 'onViewClicked'");
        target.mBtnOtherPay = Utils.castView(otherPayView, com.zhangkongapp.joke.pellanix.R.id.btn_other_pay, "field 'mBtnOtherPay'", Button.class);
        otherPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTxtAgreement = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.txt_agreement, "field 'mTxtAgreement'", SpanTextView.class);

        target.mIdRlDialogCommonBackground = Utils.findRequiredViewAsType(source, R.id.id_rl_dialog_common_background, "field 'mIdRlDialogCommonBackground'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RootPaymentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdTvDialogCommonTitle = null;
        target.mViewClose = null;
        target.mDivider = null;
        target.mTxtAmountPayable = null;
        target.mTxtBmBeanBalance = null;
        target.mBtnBmbeanPay = null;
        target.mBtnOtherPay = null;
        target.mTxtAgreement = null;
        target.mIdRlDialogCommonBackground = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the dialog after unbinding.
        closeView.setOnClickListener(null);
        closeView = null;
        bmbeanPayView.setOnClickListener(null);
        bmbeanPayView = null;
        otherPayView.setOnClickListener(null);
        otherPayView = null;
    }
}
