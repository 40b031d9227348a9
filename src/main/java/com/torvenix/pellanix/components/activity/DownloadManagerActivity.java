/*
 * Lists every AppInfo in AppCache, sorted by ascending status, beneath a header row, with an empty
 * view shown when there are none. onCreate builds the list, the header and an adapter with no
 * data. onResume, which follows onCreate, is where the list is actually loaded from the cache, and
 * it reloads on every later resume too. updateProgress and handleExcption pass the cached entry
 * for each url to the adapter, and leaving with back reports RESULT_OK.
 */
package com.torvenix.pellanix.components.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.components.adapter.DownloadManagerAdapter;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.components.views.items.BmDownloadItem;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerActivity extends BaseObserverFragmentActivity {

	private ListView listview;

	private DownloadManagerAdapter adapter;

	TitleBack titleBack;

	/**
	 * Sorted snapshot from getDownloadDataList, replaced on each resume.
	 */
	List<AppInfo> mapValuesList;


	protected LinearLayout emptyView;

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_download_manager));
		MobclickAgent.onResume(this);
		// The adapter is created in onCreate, so from the first resume onward this branch runs.
		if(adapter != null) {
			// 这里需要更新adapter地数据
			mapValuesList = getDownloadDataList();
			adapter.setLists(mapValuesList);
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_download_manager));
		MobclickAgent.onPause(this);

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_download_manager);
		titleBack = (TitleBack) findViewById(R.id.top_title_back);
		titleBack.setTitle("下载管理器");

		titleBack.back(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		listview = (ListView) findViewById(R.id.listView);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Each row is a BmDownloadItem; a click toggles that row's operation view.
				BmDownloadItem bmDownloadItem = (BmDownloadItem) view;
				bmDownloadItem.setOprationViewVisibility();
			}
		});

		// emptView
		emptyView = (LinearLayout) findViewById(R.id.id_empty);
		listview.setEmptyView(emptyView);


		// 添加头部
		View headerView = View.inflate(this, R.layout.view_header_download_manager, null);
		// Passing false makes the header non-selectable. The header still takes position 0 in
		// ListView positions.
		listview.addHeaderView(headerView, null,false);

		adapter = new DownloadManagerAdapter(this);
		listview.setAdapter(adapter);

		TextView total_task = (TextView) headerView.findViewById(R.id.id_tv_download_header_total_task);

		TextView first_action = (TextView) headerView.findViewById(R.id.id_tv_download_header_first_action);

		// The total is read once here, before onResume loads any data, and later reloads do not
		// update it.
		total_task.setText(adapter.getCount()+"");
	}

	@Override
	public void onBackPressed() {
		// The result is set before super finishes the activity, so the caller receives RESULT_OK.
		this.setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public int updateProgress(Object obj) {
		super.updateProgress(obj);
		AppInfo paramAppInfo = (AppInfo) obj;

		if (AppCache.isContain(paramAppInfo.getUrl())) {
			AppInfo appInfo = AppCache.getAppInfo(paramAppInfo.getUrl());
			adapter.updateProgress(appInfo);
		}
		return 0;
	}




	@Override
	public void handleExcption(Object obj) {
		AppInfo appInfo = (AppInfo) obj;
		if (AppCache.isContain(appInfo.getUrl())) {

			AppInfo appInfoCache = AppCache.getAppInfo(appInfo.getUrl());

			adapter.showException(appInfoCache);
		}
	}
	/**
	 * Copies the cache values into a new list and sorts them by status; for example, statuses 3,
	 * 1, 2 come out as 1, 2, 3.
	 */
	private List<AppInfo> getDownloadDataList(){
		ConcurrentHashMap<String, AppInfo> maps = (ConcurrentHashMap<String, AppInfo>) AppCache.getCache();
		List<AppInfo> mapValuesList = new ArrayList<AppInfo>(maps.values());
		Collections.sort(mapValuesList, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo lhs, AppInfo rhs) {
				return lhs.getStatus() - rhs.getStatus();
			}
		});
		return  mapValuesList;
	}
}
