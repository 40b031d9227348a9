/*
 * A bare ad screen that shows the shared adv layout and loads nothing in initData.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import com.zhangkongapp.joke.pellanix.R;

public class VirtualDefaultOpenActivity extends BaseAdvActivity{


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_adv;
    }
}
