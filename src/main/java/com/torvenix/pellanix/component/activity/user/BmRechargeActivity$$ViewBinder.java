/*
 * Connects the recharge screen's views to the activity. Five fields are set from required views,
 * and three views also get click listeners that forward to the activity's imgactiveUrl, onClick
 * and contactService methods. The returned holder remembers those three clickable views, so unbind
 * can detach their listeners as well as null the fields. Finder looks each view up by id, checks
 * its type in castView, and uses the quoted description when a required view is missing.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.XRadioGroup;
import com.zhangkongapp.joke.pellanix.R;

public class BmRechargeActivity$$ViewBinder<T extends BmRechargeActivity> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(Finder finder, T target, Object source) {
        BmRechargeBindingHolder<T> holder = createHolder(target);
        target.actionBar = (SyvimexActionBar) finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mBmAppPayNum = (XRadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.bm_app_pay_num, "field 'mBmAppPayNum'"), R.id.bm_app_pay_num, "field 'mBmAppPayNum'", XRadioGroup.class);
        target.mBmAppInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.bm_app_input, "field 'mBmAppInput'"), R.id.bm_app_input, "field 'mBmAppInput'", EditText.class);
        target.selectMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bm_app_pay_select_money, "field 'selectMoney'"), R.id.bm_app_pay_select_money, "field 'selectMoney'", TextView.class);
        target.rbDefaut = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_defaut, "field 'rbDefaut'"), R.id.rb_defaut, "field 'rbDefaut'", RadioButton.class);
        // This view is both a field and a click target, so it is looked up once and its
        // description names both. The same local variable is then reused for the next two views.
        View view = (View) finder.findRequiredView(source, R.id.img_recharge_url, "field 'imgRechargeUrl' and method 'imgactiveUrl'");
        target.imgRechargeUrl = (ImageView) finder.castView(view, R.id.img_recharge_url, "field 'imgRechargeUrl'", ImageView.class);
        // Stored on the holder because unbind needs all three clickable views to remove their
        // listeners.
        holder.imgView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
        // handled click, so quick repeated taps reach the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgactiveUrl(v);
            }
        });

        // The pay and contact views have no field on the activity; they are only click targets.
        view = (View) finder.findRequiredView(source, R.id.pay_pay, "method 'onClick'");
        holder.payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.txt_contactcustomer_service, "method 'contactService'");
        holder.contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactService(v);
            }
        });

        return holder;
    }

    protected BmRechargeBindingHolder<T> createHolder(T target) {
        return new BmRechargeBindingHolder<>(target);
    }

    protected static class BmRechargeBindingHolder<T extends BmRechargeActivity> implements Unbinder {
        private T target;
        View imgView;
        View payView;
        View contactView;

        protected BmRechargeBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind is rejected because the target was already cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Listeners on the stored views are set to null so they stop calling into the activity
         * after unbind. The views themselves are kept on the holder.
         */
        protected void clearFields(T target) {
            target.actionBar = null;
            target.mBmAppPayNum = null;
            target.mBmAppInput = null;
            target.selectMoney = null;
            target.rbDefaut = null;
            imgView.setOnClickListener(null);
            target.imgRechargeUrl = null;
            payView.setOnClickListener(null);
            contactView.setOnClickListener(null);
        }
    }
}
