/*
 * Finds the eleven views that BillDetailsActivity reads and writes, assigns them directly to its
 * package-visible fields, and sets them back to null in unbind.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
    private BillDetailsActivity target;

    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
        // The decor view is the lookup root, so these views are found only once the activity's
        // content layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong class, naming the field in the
        // message. A layout that drops one of these ids therefore fails at bind time, not later
        // with a null.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mTxtBillTitle = Utils.findRequiredViewAsType(source, R.id.txt_bill_title, "field 'mTxtBillTitle'", TextView.class);
        target.mTxtBillCreattime = Utils.findRequiredViewAsType(source, R.id.txt_bill_creattime, "field 'mTxtBillCreattime'", TextView.class);
        target.mTxtBillNumber = Utils.findRequiredViewAsType(source, R.id.txt_bill_number, "field 'mTxtBillNumber'", TextView.class);
        target.mTxtBillMoney = Utils.findRequiredViewAsType(source, R.id.txt_bill_money, "field 'mTxtBillMoney'", TextView.class);
        target.mTxtBillCoupon = Utils.findRequiredViewAsType(source, R.id.txt_bill_coupon, "field 'mTxtBillCoupon'", TextView.class);
        target.mTxtBillBmbean = Utils.findRequiredViewAsType(source, R.id.txt_bill_bmbean, "field 'mTxtBillBmbean'", TextView.class);
        target.txtStatus1 = Utils.findRequiredViewAsType(source, R.id.txt_status1, "field 'txtStatus1'", TextView.class);
        target.txtStatus2 = Utils.findRequiredViewAsType(source, R.id.txt_status2, "field 'txtStatus2'", TextView.class);
        // findRequiredView does no type check because the field is a plain View. This id comes
        // from a different R class than the others.
        target.view = Utils.findRequiredView(source, com.torvenix.forum.R.id.view, "field 'view'");
        target.linearMode = Utils.findRequiredViewAsType(source, R.id.linear_mode, "field 'linearMode'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BillDetailsActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so any code that touches them after
        // unbind sees null.
        target.actionBar = null;
        target.mTxtBillTitle = null;
        target.mTxtBillCreattime = null;
        target.mTxtBillNumber = null;
        target.mTxtBillMoney = null;
        target.mTxtBillCoupon = null;
        target.mTxtBillBmbean = null;
        target.txtStatus1 = null;
        target.txtStatus2 = null;
        target.view = null;
        target.linearMode = null;
    }
}
