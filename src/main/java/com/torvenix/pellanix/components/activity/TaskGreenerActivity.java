package com.torvenix.pellanix.components.activity;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.TaskGreenerFragment;
import com.zhangkongapp.joke.pellanix.R;

/** 新手任务 of the older points user (opened from OtherPagerFragment): hosts TaskGreenerFragment under the back title bar. */
public class TaskGreenerActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new TaskGreenerFragment();
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.bm_umeng_mobclick_agent_task_greener);
    }
}
