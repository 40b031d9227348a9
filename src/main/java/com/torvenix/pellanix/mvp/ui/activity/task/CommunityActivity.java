/*
 * Hosts a SelectedFragment in the frame_community container and asks it to schedule its load.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.support.v4.app.FragmentTransaction;

import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.fragment.SelectedFragment;
import com.zhangkongapp.joke.pellanix.R;

public class CommunityActivity extends SyvimexActivity {

    @Override
    public void initView() {
        SelectedFragment selectedFragment = new SelectedFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_community, selectedFragment);
        // Allowing state loss keeps the commit from throwing after state was saved. The commit
        // runs later, so scheduleLoad below reaches the fragment before it is attached.
        transaction.commitAllowingStateLoss();
        selectedFragment.scheduleLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_activity;
    }
}
