/*
 * Binds the seven views of the bean details screen into fields of a BmBeanDetailsActivity and
 * clears them again on unbind. The one-argument constructor looks views up under the activity
 * window's decor view, so the layout must already be set when it runs. Each lookup fails at once
 * if its id is missing or the view has another type. unbind may be called at most once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmBeanDetailsActivity_ViewBinding implements Unbinder {
    private BmBeanDetailsActivity target;

    @UiThread
    public BmBeanDetailsActivity_ViewBinding(BmBeanDetailsActivity target) {
        // Delegates to the two-argument constructor with the decor view as the root for every id
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmBeanDetailsActivity_ViewBinding(BmBeanDetailsActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mTxtDetailstype = Utils.findRequiredViewAsType(source, R.id.txt_detailstype, "field 'mTxtDetailstype'", TextView.class);
        target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
        target.mTxtTradename = Utils.findRequiredViewAsType(source, R.id.txt_tradename, "field 'mTxtTradename'", TextView.class);
        target.mTxtRechargetype = Utils.findRequiredViewAsType(source, R.id.txt_rechargetype, "field 'mTxtRechargetype'", TextView.class);
        target.mTxtTradetime = Utils.findRequiredViewAsType(source, R.id.txt_tradetime, "field 'mTxtTradetime'", TextView.class);
        target.mTxtTradeno = Utils.findRequiredViewAsType(source, R.id.txt_tradeno, "field 'mTxtTradeno'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmBeanDetailsActivity target = this.target;
        // A second unbind throws here because this.target is nulled just below, which makes the
        // binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mTxtDetailstype = null;
        target.mTxtMoney = null;
        target.mTxtTradename = null;
        target.mTxtRechargetype = null;
        target.mTxtTradetime = null;
        target.mTxtTradeno = null;
    }
}
