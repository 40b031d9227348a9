package com.dalongtech.cloudpcsdk.cloudpc.wiget.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the cloud-PC SDK's home view (no registry serves the SDK; the list and stream of a
 * remote PC come from its servers): an empty view, added where the SDK's would be.
 */
public class HomeView1 extends FrameLayout {

    public HomeView1(Context context) {
        super(context);
    }
}
