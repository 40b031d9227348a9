/*
 * Lists download tasks, one BmDownloadItem per URL, and lets the caller push progress and errors
 * into those rows. getView prefers the live AppInfo from AppCache over the list entry, reuses or
 * creates the row view kept in the views map, and wires its buttons. updateProgress and
 * showException reach the same row through that map. Deleting removes the task from the map and
 * the list at once, then deletes its cached download info on a worker thread and refreshes the
 * list again through the handler.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.pellanix.components.views.items.BmDownloadItem;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadManagerAdapter extends BaseAdapter {
	private Context context;
	private List<AppInfo> lists;
	/**
	 * Maps a URL to its row view. convertView is never used, so each URL keeps its own view until
	 * its delete button is tapped, and only URLs in this map can be reached by updateProgress and
	 * showException.
	 */
	private Map<String, BmDownloadItem> views = new HashMap<String, BmDownloadItem>();
	/**
	 * Static, so it is created when the class is first initialized and is bound to that thread's
	 * looper; the delete worker posts its refresh through it.
	 */
	private static Handler handler = new Handler();
	
	public DownloadManagerAdapter(Context context) {
		this(context, null);
	}
	
	public DownloadManagerAdapter(Context context, List<AppInfo> lists) {
		this.context = context;
		this.lists = lists;
	}
	
	public List<AppInfo> getLists() {
		return lists;
	}

	public void setLists(List<AppInfo> lists) {
		this.lists = lists;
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
		AppInfo appInfo = lists.get(position);
		// When AppCache holds this URL, its entry replaces the list's copy so the row shows
		// current progress.
		if (AppCache.isContain(appInfo.getUrl())) {
			appInfo = AppCache.getAppInfo(appInfo.getUrl());
		}
			
		BmDownloadItem downloadListItem = views.get(appInfo.getUrl());
		if (downloadListItem == null) {
			downloadListItem = new BmDownloadItem(context);
			views.put(appInfo.getUrl(), downloadListItem);
		}

		downloadListItem.setIcon(appInfo.getIcon());
		downloadListItem.setTitle(appInfo.getAppname());
		// Progress 42 shows as "42%"; the size reads downloaded/total, each converted by
		// FileUtil.byteToM.
		downloadListItem.setRate(appInfo.getProgress() + "%");
		downloadListItem.setSize(String.format("%s/%s",
				FileUtil.byteToM(appInfo.getStart()),
				FileUtil.byteToM(appInfo.getTotalsize())
				));
		downloadListItem.setButtonListener(appInfo);

		final AppInfo clickInfo = appInfo;
		downloadListItem.setButtonDeleteListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every list entry with the same URL is removed, not only the one tapped, and the
				// list is refreshed right away without waiting for the cache delete.
				views.remove(clickInfo.getUrl());
				Iterator<AppInfo> iter = lists.iterator();
				while (iter.hasNext()) {
					AppInfo s = iter.next();
					if (s.getUrl().equals(clickInfo.getUrl())) {
						iter.remove();
					}
				}
				// deleteDownloadInfo runs off the UI thread; a second refresh is posted back
				// through handler once it returns.
				new Thread(new Runnable() {
					@Override
					public void run() {
						AppCache.deleteDownloadInfo(clickInfo);
						handler.post(new Runnable() {

							@Override
							public void run() {
								notifyDataSetChanged();
							}
						});
					}
				}).start();
				notifyDataSetChanged();
			}
		});

		downloadListItem.setRedownloadListener(appInfo);
		downloadListItem.setProgressBar(appInfo.getProgress());

		return downloadListItem;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	/**
	 * Does nothing for a URL that has no row in views yet; showException below follows the same
	 * rule.
	 */
	public void updateProgress(AppInfo info) {
		BmDownloadItem downloadListItem = views.get(info.getUrl());
		if (downloadListItem != null) {
			downloadListItem.updateProgress(info);
		}
	}
	
	public void showException(AppInfo info) {
		BmDownloadItem downloadListItem = views.get(info.getUrl());
		if (downloadListItem != null) {
			downloadListItem.showException(info);
		}
	}
}
