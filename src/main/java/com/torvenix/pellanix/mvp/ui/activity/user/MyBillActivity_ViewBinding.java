/*
 * Binds MyBillActivity's views and two click targets: the date selection row, routed to onClick,
 * and the retry view, routed to onclick. Each view is looked up under the given root and must
 * exist with the expected type, or binding throws. unbind runs once: it clears the activity's view
 * fields and removes both listeners. Those fields include progressBar and offlineView, which the
 * activity null-checks in its delayed and offline paths.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

public class MyBillActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MyBillActivity target;
    /**
     * Both references are held only so unbind can detach the listeners attached here.
     */
    private View dateSelectionView;
    private View reTryView;

    @UiThread
    public MyBillActivity_ViewBinding(MyBillActivity activity) {
        // Searches from the decor view, so the activity's layout must be set before this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        // The date row is both a field and a click target; castView also checks that it is a
        // LinearLayout.
        View view = Utils.findRequiredView(source, R.id.linear_date_selection, "field 'mLinearDateSelection' and method 'onClick'");
        target.mLinearDateSelection = Utils.castView(view, R.id.linear_date_selection, "field 'mLinearDateSelection'", LinearLayout.class);
        dateSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBillSelectTime = Utils.findRequiredViewAsType(source, R.id.bill_select_time, "field 'mBillSelectTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_card_recyclerView, "field 'recyclerView'", PullToRefreshRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'", CommonProgressBar.class);
        target.offlineView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_mybill_offline, "field 'offlineView'", LinearLayout.class);
        target.loadlose = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_mybill_loadlose, "field 'loadlose'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_mybill_emptyView, "field 'emptyView'", LinearLayout.class);
        // The retry id comes from com.torvenix.forum.R. The activity's layout must contain that view,
        // or findRequiredView throws during binding.
        view = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onclick'");
        reTryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Routed to onclick, the lowercase retry handler, not to onClick.
                target.onclick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyBillActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mLinearDateSelection = null;
        target.mBillSelectTime = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.offlineView = null;
        target.loadlose = null;
        target.emptyView = null;

        // Detaching drops the listeners' captured references to the activity.
        dateSelectionView.setOnClickListener(null);
        dateSelectionView = null;
        reTryView.setOnClickListener(null);
        reTryView = null;
    }
}
