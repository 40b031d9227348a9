package com.torvenix.pellanix.forum.view;

import com.kingja.loadsir.callback.Callback;
import com.torvenix.pellanix.basecommons.R;

/**
 * LoadSir page for a request that timed out: time_out_root with time_out_iv and time_out_show_message, and a hidden back bar (backLayout, backImg). A tap reloads.
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_timeout;
    }
}
