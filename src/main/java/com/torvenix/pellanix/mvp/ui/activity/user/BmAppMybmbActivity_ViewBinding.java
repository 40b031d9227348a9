/*
 * Links the layout views of BmAppMybmbActivity to its fields and sends taps on the contact text
 * view to its onClick; unbind undoes both and may be called only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmAppMybmbActivity_ViewBinding implements Unbinder {
    private BmAppMybmbActivity target;
    private View contactServiceView;

    @UiThread
    public BmAppMybmbActivity_ViewBinding(BmAppMybmbActivity target) {
        // Uses the window's decor view as the root that every id is searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmAppMybmbActivity_ViewBinding(final BmAppMybmbActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mybmbean = Utils.findRequiredViewAsType(source, R.id.txt_mybmbean, "field 'mybmbean'", TextView.class);
        target.mypay = Utils.findRequiredViewAsType(source, R.id.mybmbpay, "field 'mypay'", Button.class);
        view = Utils.findRequiredView(source, R.id.txt_contactcustomer_service, "method 'onClick'");
        contactServiceView = view;
        // The debouncing listener drops further clicks until the main thread runs its posted
        // reset, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BmAppMybmbActivity target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mybmbean = null;
        target.mypay = null;

        // Removing the listener drops its captured reference to the activity.
        contactServiceView.setOnClickListener(null);
        contactServiceView = null;
    }
}
