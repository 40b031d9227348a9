/*
 * Lists recommended apps for earning points and lets each row download its app. getView builds an
 * AppInfo from the JifenUserApp entry, or takes the one AppCache already tracks for that download
 * URL, then fills a BmRecommendItem. Rows with a URL are kept per URL in views and show either a
 * download bar or the score and size, depending on the status. updateProgress and showException
 * refresh those same rows from AppCache. setData does not refresh the list by itself.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.pellanix.components.views.items.BmRecommendItem;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserApp;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class IntegralRecommendAdapter extends BaseAdapter {
	private Context context;
	private List<JifenUserApp> lists;
	/**
	 * Keyed by download URL; convertView is never used, so each URL keeps the same row view for
	 * the adapter's lifetime.
	 */
	private ConcurrentHashMap<String, BmRecommendItem> views = new ConcurrentHashMap<String, BmRecommendItem>();

	public IntegralRecommendAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<JifenUserApp> mData) {
		lists = mData;
	}

	public List<JifenUserApp> getData() {
		return lists;
	}

	@Override
	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JifenUserApp entity = lists.get(position);
		String url = entity.getDownadress();
		String appName = entity.getAppname();
		AppInfo info = new AppInfo();
		info.setUrl(url);
		info.setAppname(appName);
		// The save path is FileUtil.SAVED_PATH plus the app name and ".apk"; e.g. the name "Foo"
		// gives SAVED_PATH + "Foo.apk".
		info.setApksavedpath(FileUtil.SAVED_PATH + appName + ".apk");
		info.setIcon(entity.getIcon());
		info.setAppid(entity.getJuaAppid().intValue());
		info.setApppackagename(entity.getApppackagename());
		// A cached entry replaces the one just built, so its status and progress drive the row.
		if (AppCache.isContain(url)) {
			info = AppCache.getAppInfo(url);
		}
		BmRecommendItem downloadListItem = null;
		// If the URL is null or empty, an uncached row without download controls is built.
		if (!TextUtils.isEmpty(url)) {
			
			if (views.containsKey(url)) {
				downloadListItem = views.get(url);
			} else {
				downloadListItem = new BmRecommendItem(context);
				views.put(url, downloadListItem);
			}

			downloadListItem.setTitle(appName);
			downloadListItem.setDetail(entity.getBreif());
			downloadListItem.setIcon(entity.getIcon());
			
			// The bar is shown only when the download status is 1 or 2 and the app status is 0 or
			// below; e.g. a download status of 3, or an app status of 1, shows the score and
			// content length instead.
			int appStatus = info.getAppstatus();
			int downloadStatus = info.getStatus();
			// 正在下载且未安装时显示进度条
			if (downloadStatus < 3 
					&& downloadStatus > 0 
					&& appStatus <= 0) {
				downloadListItem.showDownloadBar();
				downloadListItem.setDownloadBar(info.getProgress(), 
						info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
			} else {
				downloadListItem.hideDownloadBar();
				downloadListItem.setContentMiddle(entity.getAppscore(), entity.getContentLength(), null);
			}
			
			// Both button calls get the same AppInfo, so the button's text and action follow the
			// cached state when there is one.
			downloadListItem.setDownloadButtonText(info);
			downloadListItem.setDownloadButton(info);
		} else {
			downloadListItem = new BmRecommendItem(context);
			downloadListItem.setTitle(appName);
			downloadListItem.setDetail(entity.getBreif());
			downloadListItem.setIcon(entity.getIcon());
		}
		return downloadListItem;
	}
	
	/**
	 * Looks up the row and the AppCache entry by URL; a URL with no row yet is ignored.
	 * showException below does the same refresh.
	 */
	public void updateProgress(String url) {
		BmRecommendItem downloadListItem = views.get(url);
		AppInfo info = AppCache.getAppInfo(url);
		if (downloadListItem != null) {
			downloadListItem.setDownloadBar(info.getProgress(), 
					info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
			downloadListItem.setDownloadButtonText(info);
		}
	}
	
	public void showException(String url) {
		BmRecommendItem downloadListItem = views.get(url);
		AppInfo info = AppCache.getAppInfo(url);
		if (downloadListItem != null) {
			downloadListItem.setDownloadBar(info.getProgress(), 
					info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
			downloadListItem.setDownloadButtonText(info);
		}
	}

}
