package com.torvenix.pellanix.forum.view;

import com.kingja.loadsir.callback.Callback;
import com.torvenix.pellanix.basecommons.R;

/**
 * LoadSir page for a failed request: net_err_root with image net_err_iv and text net_err_msg, and a hidden back bar (backLayout, backImg). A tap reloads.
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_error;
    }
}
