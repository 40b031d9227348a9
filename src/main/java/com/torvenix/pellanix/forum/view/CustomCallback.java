package com.torvenix.pellanix.forum.view;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.torvenix.pellanix.basecommons.R;

/**
 * LoadSir page left blank for a caller to fill through setCallBack.
 */
public class CustomCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_custom;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
