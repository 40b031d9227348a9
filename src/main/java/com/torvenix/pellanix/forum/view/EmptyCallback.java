package com.torvenix.pellanix.forum.view;

import com.kingja.loadsir.callback.Callback;
import com.torvenix.pellanix.basecommons.R;

/**
 * LoadSir page for an empty result: empty_root with nodata_img and nodata_tv, and a hidden back bar (backLayout, backImg). A tap reloads.
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_empty;
    }
}
