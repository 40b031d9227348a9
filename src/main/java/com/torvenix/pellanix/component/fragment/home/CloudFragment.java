/*
 * Supplies only the layout resource for a fragment that takes every other behavior from its
 * injected base fragment.
 */
package com.torvenix.pellanix.component.fragment.home;

import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 这里是云端 UI
 */
public class CloudFragment extends InjectFragment {
    @Override
    public int getLayoutId() {
        return R.layout.cloud_layout;
    }

}
