package com.torvenix.pellanix.forum.view;

import com.kingja.loadsir.callback.Callback;
import com.torvenix.pellanix.basecommons.R;

/**
 * LoadSir page shown when there is no network: a text asking to check the network. A tap reloads.
 */
public class NoNetworkCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_no_network;
    }
}
