/*
 * Ad screen that uses the shared adv layout, binds its advPraent container as adsBaidu, and loads
 * nothing in initData.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zhangkongapp.joke.pellanix.R;

public class VirtualBaiduActivity extends BaseAdvActivity {

    @BindView(R.id.advPraent)
    RelativeLayout adsBaidu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_adv;
    }

    @Override
    public void initData() {
    }
}
