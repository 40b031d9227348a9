/*
 * Reads title, type id, position, tab index and source from the launching intent, then passes them
 * in a bundle to a CommonIndicatorFragment placed in the frame layout. Also sets up the title view
 * and its back button. The title view's download marker is recomputed from the download service
 * list at start and on every download progress or task event received through the EventBus
 * subscriptions.
 */
package com.torvenix.pellanix.component.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.fragment.base.CommonIndicatorFragment;
import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.downframework.android.event.DownloadTaskEvent;
import com.torvenix.downframework.android.event.DownloadProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BmMoreActivity extends InjectActivity {
    @BindView(R.id.home_detail_title)
    BmHomepageDetailTitleView downloadBac;
    private String title;
    private int typeId;
    private int position;

    private String source;
    private int tabIndex;

    @Override
    public void initView() {
        title = getIntent().getStringExtra(AppConstants.TITLE);
        // Missing extras fall back to 0 for the type id and position and to 1 for the tab index.
        // The title and source become null.
        typeId = getIntent().getIntExtra(AppConstants.TYPE_ID, 0);
        position = getIntent().getIntExtra(AppConstants.POSITION, 0);
        tabIndex = getIntent().getIntExtra(AppConstants.TAB_INDEX, 1);
        source = getIntent().getStringExtra(AppConstants.SOURCE);
        downloadBac.setMiddleTitle(title,com.torvenix.downloadframework.R.color.color_white);

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.TITLE, title);
        bundle.putInt(AppConstants.TYPE_ID, typeId);
        bundle.putInt(AppConstants.POSITION, position);
        bundle.putString(AppConstants.SOURCE, source);
        bundle.putInt(AppConstants.TAB_INDEX, tabIndex);

        FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
        CommonIndicatorFragment moreFragment = CommonIndicatorFragment.newInstance(bundle);
        bt.replace(R.id.bmmore_activity_framelayout, moreFragment);
        // Committing with state loss allowed avoids an exception if state has already been saved.
        // The cost is that this replacement can be lost on restore.
        bt.commitAllowingStateLoss();
        downloadBac.setBackBtnResource(com.torvenix.virtual.R.drawable.back);

        downloadBac.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initGraph();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bmmore;
    }

    /**
     * Scans the whole list and sets the flag when any task has a state from 0 to 4. For example,
     * states {5, 2} give true, while a null or empty list gives false.
     */
    private void initGraph() {
        boolean flag = false;
        List<AppInfo> appInfoList = BMDownloadService.getInstance(getApplicationContext()).getDownloadList();
        if (appInfoList != null) {
            for (int i = 0; i < appInfoList.size(); i++) {
                AppInfo appInfo = appInfoList.get(i);
                if (appInfo.getState() < 5 && appInfo.getState() >= 0) {
                    flag = true;
                }
            }
        }

        if (flag) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);
        }
    }

    @Override
    public void handleTaskEvent(Object object) {
        super.handleTaskEvent(object);
    }

    @Subscribe
    public void onEvent(DownloadProgressEvent e) {
        // Each progress event rescans the full download list.
        initGraph();
    }
    @Subscribe
    public void onEvent(DownloadTaskEvent e) {
        initGraph();
    }

}
