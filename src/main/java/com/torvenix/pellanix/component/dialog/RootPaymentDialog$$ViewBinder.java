/*
 * Connects the payment dialog's nine views to its fields and routes clicks on the close view and
 * the two pay buttons to onViewClicked. bind looks up each view by id and casts it where the field
 * has a narrower type. For the three clickable views, it also keeps a reference on the unbinder so
 * their listeners can be removed later. unbind is allowed once per unbinder; it clears those
 * listeners and nulls every field that bind set.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.widget.SpanTextView;
import com.zhangkongapp.joke.pellanix.R;

public class RootPaymentDialog$$ViewBinder<T extends RootPaymentDialog> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder must exist before the lookups, because the clickable views are recorded on
        // it as they are bound.
        RootPaymentUnbinder<T> unbinder = createUnbinder(target);
        
        View view;
        
        view = (View) finder.findRequiredView(source, R.id.id_tv_dialog_common_title, "field 'mIdTvDialogCommonTitle'");
        target.mIdTvDialogCommonTitle = (TextView) finder.castView(view, R.id.id_tv_dialog_common_title, "field 'mIdTvDialogCommonTitle'", TextView.class);
        
        view = (View) finder.findRequiredView(source, R.id.view_close, "field 'mViewClose' and method 'onViewClicked'");
        // The view is assigned without a cast because the field is declared as a plain View.
        target.mViewClose = view;
        // A copy is kept on the unbinder so that unbindViews can still remove the listener after
        // the target's field is nulled.
        unbinder.closeView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
        });
        
        view = (View) finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        // The divider has no listener, so only the field is set and nothing is recorded on the
        // unbinder.
        target.mDivider = view;
        
        view = (View) finder.findRequiredView(source, R.id.txt_amount_payable, "field 'mTxtAmountPayable'");
        target.mTxtAmountPayable = (TextView) finder.castView(view, R.id.txt_amount_payable, "field 'mTxtAmountPayable'", TextView.class);
        
        view = (View) finder.findRequiredView(source, R.id.txt_bmBean_balance, "field 'mTxtBmBeanBalance'");
        target.mTxtBmBeanBalance = (TextView) finder.castView(view, R.id.txt_bmBean_balance, "field 'mTxtBmBeanBalance'", TextView.class);
        
        view = (View) finder.findRequiredView(source, R.id.btn_bmbean_pay, "field 'mBtnBmbeanPay' and method 'onViewClicked'");
        target.mBtnBmbeanPay = (Button) finder.castView(view, R.id.btn_bmbean_pay, "field 'mBtnBmbeanPay'", Button.class);
        // The raw view is kept for listener removal rather than the cast Button; both refer to the
        // same object.
        unbinder.bmBeanPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
        });
        
        view = (View) finder.findRequiredView(source, R.id.btn_other_pay, "field 'mBtnOtherPay' and method 'onViewClicked'");
        target.mBtnOtherPay = (Button) finder.castView(view, R.id.btn_other_pay, "field 'mBtnOtherPay'", Button.class);
        // This is the third and last clickable view; all three route to the same onViewClicked,
        // which tells them apart by id.
        unbinder.otherPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
        });
        
        view = (View) finder.findRequiredView(source, R.id.txt_agreement, "field 'mTxtAgreement'");
        target.mTxtAgreement = (SpanTextView) finder.castView(view, R.id.txt_agreement, "field 'mTxtAgreement'", SpanTextView.class);
        
        view = (View) finder.findRequiredView(source, R.id.id_rl_dialog_common_background, "field 'mIdRlDialogCommonBackground'");
        // The background container is a LinearLayout field, and the cast fails if the layout
        // declares another type under this id.
        target.mIdRlDialogCommonBackground = (LinearLayout) finder.castView(view, R.id.id_rl_dialog_common_background, "field 'mIdRlDialogCommonBackground'", LinearLayout.class);
        
        return unbinder;
    }
    
    /**
     * This is an overridable factory: a subclass binder can return an unbinder that also clears
     * its extra fields.
     */
    protected RootPaymentUnbinder<T> createUnbinder(T target) {
        return new RootPaymentUnbinder<T>(target);
    }
  
    protected static class RootPaymentUnbinder<T extends RootPaymentDialog> implements Unbinder {
        private T target;
        /**
         * These hold the three views whose click listeners bind installed; only unbindViews reads
         * them.
         */
        View closeView;
        View bmBeanPayView;
        View otherPayView;
    
        protected RootPaymentUnbinder(T target) {
            this.target = target;
        }
    
        @Override public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder clears the
            // fields at most once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            
            unbindViews(target);
            
            this.target = null;
        }
    
        /**
         * Listeners are removed through the saved views, and every field that bind assigned is
         * nulled, so both lists must change together.
         */
        protected void unbindViews(T target) {
            target.mIdTvDialogCommonTitle = null;
            closeView.setOnClickListener(null);
            target.mViewClose = null;
            target.mDivider = null;
            target.mTxtAmountPayable = null;
            target.mTxtBmBeanBalance = null;
            bmBeanPayView.setOnClickListener(null);
            target.mBtnBmbeanPay = null;
            otherPayView.setOnClickListener(null);
            target.mBtnOtherPay = null;
            target.mTxtAgreement = null;
            target.mIdRlDialogCommonBackground = null;
        }
    }
}
