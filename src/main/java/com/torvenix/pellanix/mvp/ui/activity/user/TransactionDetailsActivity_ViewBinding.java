package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Binds the recharge result page's views by id and routes the mall and privilege buttons to
 * onClick; unbind reverses it.
 */
public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    private TransactionDetailsActivity target;
    private View mallView;
    private View privilegesView;

    @UiThread
    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mBayBmbeanCard = Utils.findRequiredViewAsType(source, R.id.bay_bmbean_card, "field 'mBayBmbeanCard' and method 'onClick'", Button.class);
        mallView = target.mBayBmbeanCard;
        mallView.setOnClickListener(click);
        target.mTxtBayBmcard = Utils.findRequiredViewAsType(source, R.id.txt_bay_bmcard, "field 'mTxtBayBmcard'", TextView.class);
        target.mImgVipGrade = Utils.findRequiredViewAsType(source, R.id.img_vip_grade, "field 'mImgVipGrade'", ImageView.class);
        target.mBtnViewPrivileges = Utils.findRequiredViewAsType(source, R.id.btn_view_privileges, "field 'mBtnViewPrivileges' and method 'onClick'", Button.class);
        privilegesView = target.mBtnViewPrivileges;
        privilegesView.setOnClickListener(click);
        target.mTxtCongratulations = Utils.findRequiredViewAsType(source, R.id.txt_congratulations, "field 'mTxtCongratulations'", TextView.class);
        target.mTxtRechargeMoney = Utils.findRequiredViewAsType(source, R.id.txt_recharge_money, "field 'mTxtRechargeMoney'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TransactionDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mBayBmbeanCard = null;
        target.mTxtBayBmcard = null;
        target.mImgVipGrade = null;
        target.mBtnViewPrivileges = null;
        target.mTxtCongratulations = null;
        target.mTxtRechargeMoney = null;

        mallView.setOnClickListener(null);
        mallView = null;
        privilegesView.setOnClickListener(null);
        privilegesView = null;
    }
}
