/*
 * Shows every entry in the download store as a sectioned list of in-progress, waiting-to-install
 * and installed apps. Each onResume rebuilds the list through refreshList, which reads all stored
 * entries, sorts them by state and splits them into groups in groupApps. It then hands the
 * combined list, section start offsets and titles to the adapter. Download progress events update
 * a single row until progress reaches 100, when the whole list is rebuilt, and task events replace
 * one row. Clicks and exits are logged as analytics events through TCAgent.
 */
package com.torvenix.pellanix.component.activity.download;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.component.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.component.adapter.DownloadAdapter;
import com.torvenix.pellanix.component.view.item.BmDownloadItem;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.downframework.data.DownloadStore;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: 下载管理器
 */

public class DownloadManagerActivity extends BaseObserverFragmentActivity {
    @BindView(com.torvenix.downloadframework.R.id.listView)
    ListView listview;
    @BindView(R.id.id_download_top_bar) SyvimexActionBar downLoadTopBar;
    List<AppInfo> appInfos;
    private DownloadAdapter adapter;
    /**
     * sectionTitles and sectionOffsets run in parallel: the section with title i starts at index
     * sectionOffsets.get(i) of orderedApps.
     */
    private String[] sectionTitles;
    private List<Integer> sectionOffsets;
    /**
     * All entries in section order; list positions index into this list, which is why the click
     * handler reads it directly.
     */
    LinkedList<AppInfo> orderedApps;

    @Override
    public void onResume() {
        super.onResume();
        refreshList();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void refreshList() {
        // adapter is created in initView, so a refresh before the view is set up does nothing.
        if (adapter != null){
            appInfos = loadApps();
            groupApps();
            adapter.setData(orderedApps, sectionOffsets, sectionTitles);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_manager;
    }

    @Override
    public void initView() {
        setupTopBar();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes orderedApps, the same list given to the adapter, and each row
                // view is expected to be a BmDownloadItem.
                TCAgent.onEvent(DownloadManagerActivity.this, "下载管理器-被点击应用", orderedApps.get(position).getAppname());
                ((BmDownloadItem) view).handleClick();
            }
        });
        adapter = new DownloadAdapter(this);
        listview.setAdapter(adapter);
        View emptyView = findViewById(R.id.id_emptyView);
        listview.setEmptyView(emptyView);
    }

    @OnClick({R.id.id_ib_view_actionBar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.zhangkongapp.joke.pellanix.R.id.id_ib_view_actionBar_back:
                TCAgent.onEvent(this, "下载管理器-退出", "返回按钮退出");
                finish();
                break;
            default:
                break;
        }
    }

    private void setupTopBar() {
        downLoadTopBar.setBackBtnResource(com.torvenix.virtual.R.drawable.back);
        downLoadTopBar.setTitleText("下载管理器",com.torvenix.downloadframework.R.color.color_white);
    }
    @Override
    public void onBackPressed() {
        // The hardware back key reports RESULT_OK to the caller before closing, while the
        // action-bar button in onViewClicked only calls finish().
        setResult(Activity.RESULT_OK);
        TCAgent.onEvent(DownloadManagerActivity.this, "下载管理器-退出", "手机返回键退出");
        super.onBackPressed();
    }

    @Override
    public int handleDownloadEvent(Object obj) {
        AppInfo appInfo = (AppInfo)obj;
        // Events for URLs not in the store are ignored; the stored entry, not the event object,
        // supplies the current progress.
        if(DownloadStore.contains(appInfo.getDownloadUrl())){
            AppInfo info= DownloadStore.get(appInfo.getDownloadUrl());
            // At 100 the lists and sections are rebuilt from the store; otherwise only this
            // entry's progress is passed to the adapter.
            if(info.getProgress()==100){
                refreshList();
            }else {
                adapter.updateProgress(info);
            }
        }
        return 0;
    }

    @Override
    public void handleTaskEvent(Object obj) {
        AppInfo appInfo = (AppInfo)obj;
        if(DownloadStore.contains(appInfo.getDownloadUrl())){
            AppInfo info=DownloadStore.get(appInfo.getDownloadUrl());
            adapter.updateItem(info);
        }
    }


    private List<AppInfo> loadApps() {
        Map<String, AppInfo> appinfoMap = DownloadStore.getAll();
        ConcurrentHashMap<String, AppInfo> appsConcurrentMap = (ConcurrentHashMap<String, AppInfo>) appinfoMap;
        List<AppInfo> result = new ArrayList<>(appsConcurrentMap.values());
        // Sorts ascending by getState; groupApps walks this list in order, so entries inside each
        // section keep this order.
        Collections.sort(
                result, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return compareByState((AppInfo) lhs, (AppInfo) rhs);
                    }

                    public int compareByState(AppInfo lhs, AppInfo rhs) {
                        return lhs.getState() - rhs.getState();
                    }
                }
        );

        return result;

    }

    /**
     * Splits appInfos into three lists and concatenates them as downloading, downloaded,
     * installed, recording where each non-empty group starts. An appstatus of 2 puts an entry in
     * installedApps whatever its state; otherwise state 5 puts it in downloadedApps, and anything
     * else goes to downloadingApps.
     */
    private void groupApps() {
        // Each list stays null until its first entry, and the branches below test for null to know
        // which groups exist.
        List<AppInfo> installedApps = null;
        List<AppInfo> downloadingApps = null;
        List<AppInfo> downloadedApps = null;
        sectionOffsets = new ArrayList<>();
        // Reset on every call so an empty store leaves no titles, no offsets and an empty list.
        sectionTitles = new String[0];
        orderedApps = new LinkedList<>();

        for (int i = 0; i < appInfos.size(); i++) {
            int appstatus = appInfos.get(i).getAppstatus();
            int state = appInfos.get(i).getState();
            if (appstatus == 2) {
                if (installedApps == null) {
                    installedApps = new LinkedList<>();
                }
                installedApps.add(appInfos.get(i));
            } else if (state == 5) {
                if (downloadedApps == null) {
                    downloadedApps = new LinkedList<>();
                }
                downloadedApps.add(appInfos.get(i));
            } else {
                if (downloadingApps == null) {
                    downloadingApps = new LinkedList<>();
                }
                downloadingApps.add(appInfos.get(i));
            }

        }


        // Example: 3 downloading, 2 downloaded and 4 installed entries give offsets 0, 3 and 5,
        // three titles and nine ordered entries; despite its name, end is where the installed
        // section starts.
        if (downloadingApps != null && downloadedApps != null && installedApps != null) {
            sectionOffsets.add(0);
            int begin = downloadingApps.size();
            int end = downloadingApps.size() + downloadedApps.size( );
            sectionOffsets.add(begin);
            sectionOffsets.add(end);
            sectionTitles = new String[]{"进行中", "待安装", "已安装"};
            orderedApps.addAll(downloadingApps);
            orderedApps.addAll(downloadedApps);
            orderedApps.addAll(installedApps);
        } else if (downloadingApps != null && downloadedApps != null) {
            sectionOffsets.add(0);
            int begin = downloadingApps.size();
            sectionOffsets.add(begin);
            sectionTitles = new String[]{"进行中", "待安装"};
            orderedApps.addAll(downloadingApps);
            orderedApps.addAll(downloadedApps);

        } else if (downloadingApps != null && installedApps != null) {
            sectionOffsets.add(0);
            int begin = downloadingApps.size();
            sectionOffsets.add(begin);
            sectionTitles = new String[]{"进行中", "已安装"};
            orderedApps.addAll(downloadingApps);
            orderedApps.addAll(installedApps);

        } else if (downloadedApps != null && installedApps != null) {
            sectionOffsets.add(0);
            int begin = downloadedApps.size();
            sectionOffsets.add(begin);
            sectionTitles = new String[]{"待安装", "已安装"};
            orderedApps.addAll(downloadedApps);
            orderedApps.addAll(installedApps);
        } else if (downloadingApps != null) {
            sectionOffsets.add(0);
            sectionTitles = new String[]{"进行中"};
            orderedApps.addAll(downloadingApps);

        } else if (downloadedApps != null) {
            sectionOffsets.add(0);
            sectionTitles = new String[]{"待安装"};
            orderedApps.addAll(downloadedApps);

        } else if (installedApps != null) {
            sectionOffsets.add(0);
            sectionTitles = new String[]{"已安装"};
            orderedApps.addAll(installedApps);
        }
    }


}
