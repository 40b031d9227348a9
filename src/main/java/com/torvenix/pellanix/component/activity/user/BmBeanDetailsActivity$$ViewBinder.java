/*
 * Binds the details screen's action bar and six text views to the activity's fields when bind
 * runs, and returns a holder whose unbind nulls those same fields once. Each view is looked up by
 * resource id as a required view and then cast to the field's type. The quoted field name is the
 * label used if the lookup or the cast fails. The holder keeps the target only until unbind, so a
 * second unbind call throws IllegalStateException.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmBeanDetailsActivity$$ViewBinder<T extends BmBeanDetailsActivity> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(Finder finder, T target, Object source) {
        // The holder is created before any lookup so it holds the same target that will be cleared
        // later; a subclass can override createHolder to return its own holder type.
        BmBeanDetailsBindingHolder<T> holder = createHolder(target);
        target.actionBar = (SyvimexActionBar) finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mTxtDetailstype = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_detailstype, "field 'mTxtDetailstype'"), R.id.txt_detailstype, "field 'mTxtDetailstype'", TextView.class);
        target.mTxtMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_money, "field 'mTxtMoney'"), R.id.txt_money, "field 'mTxtMoney'", TextView.class);
        target.mTxtTradename = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_tradename, "field 'mTxtTradename'"), R.id.txt_tradename, "field 'mTxtTradename'", TextView.class);
        target.mTxtRechargetype = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_rechargetype, "field 'mTxtRechargetype'"), R.id.txt_rechargetype, "field 'mTxtRechargetype'", TextView.class);
        target.mTxtTradetime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_tradetime, "field 'mTxtTradetime'"), R.id.txt_tradetime, "field 'mTxtTradetime'", TextView.class);
        target.mTxtTradeno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_tradeno, "field 'mTxtTradeno'"), R.id.txt_tradeno, "field 'mTxtTradeno'", TextView.class);
        return holder;
    }

    protected BmBeanDetailsBindingHolder<T> createHolder(T target) {
        return new BmBeanDetailsBindingHolder<>(target);
    }

    protected static class BmBeanDetailsBindingHolder<T extends BmBeanDetailsActivity> implements Unbinder {
        private T target;

        protected BmBeanDetailsBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so this check makes unbinding a one-time
            // step.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the target after its fields are cleared means the holder no longer
                // keeps the activity reachable.
                this.target = null;
            }
        }

        /**
         * Nulls exactly the seven fields set in bind, so a field added to bind needs a matching
         * line here.
         */
        protected void clearFields(T target) {
            target.actionBar = null;
            target.mTxtDetailstype = null;
            target.mTxtMoney = null;
            target.mTxtTradename = null;
            target.mTxtRechargetype = null;
            target.mTxtTradetime = null;
            target.mTxtTradeno = null;
        }
    }
}
