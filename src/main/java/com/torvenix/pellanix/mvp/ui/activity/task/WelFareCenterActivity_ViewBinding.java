/*
 * Connects WelFareCenterActivity's annotated fields and its click handler to the views of its
 * layout, and implements butterknife's Unbinder. The constructor looks up each view by id under a
 * root view and stores it in the matching activity field. It also gives seven clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. Views that carry a listener are also
 * kept in this object's own fields so unbind can detach them later. unbind reverses all of this
 * once, and a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

public class WelFareCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private WelFareCenterActivity target;
    /**
     * One field per clickable view, kept only so unbind can remove its listener. Three of these
     * views are also activity fields, and four exist only here.
     */
    private View signView;
    private View signOverView;
    private View goShareView;
    private View recordListView;
    private View goBackView;
    private View godownView;
    private View gosmallView;

    @UiThread
    public WelFareCenterActivity_ViewBinding(WelFareCenterActivity activity) {
        // Uses the window's decor view as the search root. The content view must already be set,
        // or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WelFareCenterActivity_ViewBinding(final WelFareCenterActivity target, View source) {
        this.target = target;
        // Throws when the id is absent under source. The quoted text names the field in the error
        // message.
        target.tvUpText = Utils.findRequiredViewAsType(source, R.id.tv_uptext, "field \'tvUpText\'", TextView.class);
        target.tvDownText = Utils.findRequiredViewAsType(source, R.id.tv_downtext, "field \'tvDownText\'", TextView.class);
        target.douziText = Utils.findRequiredViewAsType(source, R.id.tv_mydouzi, "field \'douziText\'", TextView.class);
        target.completeGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field \'completeGift\'", PullToRefreshRecyclerView.class);
        // Views that need both a field and a listener are looked up once, then cast to the field's
        // type. The same View object gets the listener.
        View view = Utils.findRequiredView(source, R.id.welfare_sign, "field \'welfareSign\' and method \'onViewClicked\'");
        target.welfareSign = Utils.castView(view, R.id.welfare_sign, "field \'welfareSign\'", Button.class);
        signView = view;
        // Each debouncing listener drops quick repeat taps before calling onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.welfare_sign_over, "field \'welfareSignOver\' and method \'onViewClicked\'");
        target.welfareSignOver = Utils.castView(view, R.id.welfare_sign_over, "field \'welfareSignOver\'", TextView.class);
        signOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.welfarePoint = Utils.findRequiredViewAsType(source, R.id.welfare_point, "field \'welfarePoint\'", Button.class);
        target.welfareGodownLLT = Utils.findRequiredViewAsType(source, R.id.welfare_godown_llt, "field \'welfareGodownLLT\'", LinearLayout.class);
        target.welfareDownloadpoints = Utils.findRequiredViewAsType(source, R.id.welfare_downloadpoints, "field \'welfareDownloadpoints\'", TextView.class);
        target.welfareShareApply = Utils.findRequiredViewAsType(source, R.id.welfare_share_apply, "field \'welfareShareApply\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.welfare_goShare, "field \'welfareGoShare\' and method \'onViewClicked\'");
        target.welfareGoShare = Utils.castView(view, R.id.welfare_goShare, "field \'welfareGoShare\'", TextView.class);
        goShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view and the three after it have click handling only, so they are never stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.gotoRecordList, "method \'onViewClicked\'");
        recordListView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_activity_welfareCenter_goBack, "method \'onViewClicked\'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.welfare_godown, "method \'onViewClicked\'");
        godownView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.welfare_gosmall, "method \'onViewClicked\'");
        gosmallView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelFareCenterActivity target = this.target;
        // Guards against unbinding twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so even a failure below leaves this object marked as
            // unbound.
            this.target = null;
            // Nulls every field the constructor set, so the activity holds no view references
            // afterwards.
            target.tvUpText = null;
            target.tvDownText = null;
            target.douziText = null;
            target.completeGift = null;
            target.welfareSign = null;
            target.welfareSignOver = null;
            target.welfarePoint = null;
            target.welfareGodownLLT = null;
            target.welfareDownloadpoints = null;
            target.welfareShareApply = null;
            target.welfareGoShare = null;
            // Removing the listeners drops their references to the activity through the forwarded
            // onViewClicked.
            this.signView.setOnClickListener(null);
            this.signView = null;
            this.signOverView.setOnClickListener(null);
            this.signOverView = null;
            this.goShareView.setOnClickListener(null);
            this.goShareView = null;
            this.recordListView.setOnClickListener(null);
            this.recordListView = null;
            this.goBackView.setOnClickListener(null);
            this.goBackView = null;
            this.godownView.setOnClickListener(null);
            this.godownView = null;
            this.gosmallView.setOnClickListener(null);
            this.gosmallView = null;
        }
    }
}
