/*
 * Binds the inviting-friends screen's views from the layout into the activity's fields and routes
 * clicks on two views to its handlers. The constructor finds each view by id under a root view and
 * throws if one is missing or has the wrong type. It keeps its own references to the clickable
 * views. unbind undoes this once: it clears the activity's fields and detaches both listeners.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class InvitingFriendsActivity_ViewBinding implements Unbinder {
    private InvitingFriendsActivity target;
    private View btnInvitingView;
    private View txtDetailedRulesView;

    @UiThread
    public InvitingFriendsActivity_ViewBinding(InvitingFriendsActivity activity) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // view must already be set or the required lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public InvitingFriendsActivity_ViewBinding(final InvitingFriendsActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        // The view is looked up once and used for both the field and the click listener; the raw
        // reference is kept so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.btn_inviting, "field 'mBtnInviting' and method 'onClick'");
        target.mBtnInviting = Utils.castView(view, R.id.btn_inviting, "field 'mBtnInviting'", Button.class);
        btnInvitingView = view;
        // The anonymous listener captures target, so while it stays attached the view keeps the
        // activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTxtInvitingCount = Utils.findRequiredViewAsType(source, R.id.txt_inviting_count, "field 'mTxtInvitingCount'", TextView.class);
        target.mTxtInvitingMoney = Utils.findRequiredViewAsType(source, R.id.txt_inviting_money, "field 'mTxtInvitingMoney'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // This view only gets a click handler; no activity field holds it, so unbind has nothing
        // to clear on the activity for it.
        view = Utils.findRequiredView(source, R.id.txt_detail_rules, "method 'detailRules'");
        txtDetailedRulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.detailRules(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InvitingFriendsActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mBtnInviting = null;
        target.mTxtInvitingCount = null;
        target.mTxtInvitingMoney = null;
        target.mRecyclerView = null;

        btnInvitingView.setOnClickListener(null);
        btnInvitingView = null;
        txtDetailedRulesView.setOnClickListener(null);
        txtDetailedRulesView = null;
    }
}
