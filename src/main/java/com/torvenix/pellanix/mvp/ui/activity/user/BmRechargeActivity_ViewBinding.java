/*
 * Binds the recharge screen's views into BmRechargeActivity fields and wires its two click
 * handlers: the banner image calls imgactiveUrl and the contact text calls contactService. Clicks
 * go through DebouncingClickListener before they reach the activity. The two clickable views are
 * kept in fields so that unbind can detach their listeners after nulling the activity fields, and
 * unbind may run only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.weight.XRadioGroup;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmRechargeActivity_ViewBinding implements Unbinder {
    private BmRechargeActivity target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor; these views are
     * not exposed to the activity.
     */
    private View contactServiceView;
    private View imgRechargeUrlView;

    @UiThread
    public BmRechargeActivity_ViewBinding(BmRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmRechargeActivity_ViewBinding(final BmRechargeActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mBmAppPayNum = Utils.findRequiredViewAsType(source, R.id.bm_app_pay_num, "field 'mBmAppPayNum'", XRadioGroup.class);
        target.mBmAppInput = Utils.findRequiredViewAsType(source, R.id.bm_app_input, "field 'mBmAppInput'", EditText.class);
        target.selectMoney = Utils.findRequiredViewAsType(source, R.id.bm_app_pay_select_money, "field 'selectMoney'", TextView.class);
        target.bmHint = Utils.findRequiredViewAsType(source, R.id.bm_hint, "field 'bmHint'", TextView.class);
        target.rbDefaut = Utils.findRequiredViewAsType(source, R.id.rb_defaut, "field 'rbDefaut'", RadioButton.class);
        // The image is both a bound field and a click source, so it is looked up once as a plain
        // View, cast for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.img_recharge_url, "field 'imgRechargeUrl' and method 'imgactiveUrl'");
        target.imgRechargeUrl = Utils.castView(view, R.id.img_recharge_url, "field 'imgRechargeUrl'", ImageView.class);
        imgRechargeUrlView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.imgactiveUrl(clickedView);
            }
        });
        target.payPay = Utils.findRequiredViewAsType(source, R.id.pay_pay, "field 'payPay'", Button.class);
        // The contact text has no field in the activity; it is looked up only to attach the click
        // handler, reusing the local view variable.
        view = Utils.findRequiredView(source, R.id.txt_contactcustomer_service, "method 'contactService'");
        contactServiceView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.contactService(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BmRechargeActivity target = this.target;
        // Nulling this.target before the fields makes any second call fail here rather than act on
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mBmAppPayNum = null;
        target.mBmAppInput = null;
        target.selectMoney = null;
        target.bmHint = null;
        target.rbDefaut = null;
        target.imgRechargeUrl = null;
        target.payPay = null;

        // Removing the listeners drops their references to the final target captured in the
        // constructor.
        imgRechargeUrlView.setOnClickListener(null);
        imgRechargeUrlView = null;
        contactServiceView.setOnClickListener(null);
        contactServiceView = null;
    }
}
