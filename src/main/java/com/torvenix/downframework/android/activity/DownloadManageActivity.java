/*
 * Management screen that lists every record in the app cache, ordered by status. It reuses the
 * list layout with the manager button hidden. Each resume re-reads the cache, and tapping a row
 * asks that row's view to change the visibility of its operation view. Progress and error notices
 * reach the adapter only for cached URLs and carry the cached record.
 */
package com.torvenix.downframework.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.torvenix.downframework.android.adapter.MyAdapter;
import com.torvenix.downframework.android.views.DownloadListItem;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downloadframework.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理页面
 *
 */
public class DownloadManageActivity extends BaseActivity {

    private ListView listview;
    private MyAdapter adapter;
    List<AppInfo> mapValuesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        Button button = (Button) findViewById(R.id.downloadmanager);
        button.setVisibility(View.GONE);
        listview = (ListView) findViewById(R.id.listView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This cast holds only if the adapter builds its rows as DownloadListItem views.
                DownloadListItem item = (DownloadListItem) view;
                item.setOprationViewVisibility();
            }
        });
        adapter = new MyAdapter(getApplicationContext());
        listview.setAdapter(adapter);

    }

    public int updateProgress(Object obj) {
        AppInfo info = (AppInfo) obj;
        if (AppCache.isContain(info.getUrl())) {
            AppInfo appInfoCache = AppCache.getAppInfo(info.getUrl());
            adapter.updateProgress(appInfoCache);
        }
        return 0;

    }

    public void handleExcption(Object obj) {
        AppInfo info = (AppInfo) obj;
        if (AppCache.isContain(info.getUrl())) {
            AppInfo appInfoCache = AppCache.getAppInfo(info.getUrl());
            adapter.showException(appInfoCache);
        }
    }

    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        if (adapter != null) {
            mapValuesList = getDownloadDataList();
            adapter.setLists(mapValuesList);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    private List<AppInfo> getDownloadDataList() {
        // The cast requires the cache to return a ConcurrentHashMap; any other map type throws
        // ClassCastException here.
        ConcurrentHashMap<String, AppInfo> maps = (ConcurrentHashMap<String, AppInfo>) AppCache.getCache();
        // The values are copied into a new list, so sorting does not reorder anything in the
        // cache.
        List<AppInfo> mapValuesList = new ArrayList<AppInfo>(maps.values());
        Collections.sort(mapValuesList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                // Sorts ascending by numeric status, so status 1 comes before status 3. The
                // subtraction assumes the codes stay far from the int limits.
                return lhs.getStatus() - rhs.getStatus();
            }
        });

        return mapValuesList;
    }

}
