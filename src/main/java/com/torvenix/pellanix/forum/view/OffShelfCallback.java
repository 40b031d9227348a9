package com.torvenix.pellanix.forum.view;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.torvenix.pellanix.basecommons.R;

/**
 * LoadSir page for goods taken off the shelf, with a hidden back bar (backLayout, backImg).
 */
public class OffShelfCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_off_shelf;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
