/*
 * Binds the two gift tab TextViews of an AppGiftTabFragment from its inflated view, and sets them
 * back to null on unbind.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class AppGiftTabFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; a null value marks the binding as
     * already cleared.
     */
    private AppGiftTabFragment target;

    @UiThread
    public AppGiftTabFragment_ViewBinding(AppGiftTabFragment target, View source) {
        this.target = target;

        // If the id is missing or is not a TextView, this throws an exception that names the
        // field.
        target.tvOrdinaryGift = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_gift, "field 'tvOrdinaryGift'", TextView.class);
        target.tvRechargeGift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gift, "field 'tvRechargeGift'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppGiftTabFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrdinaryGift = null;
        target.tvRechargeGift = null;
    }
}
