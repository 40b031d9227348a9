/*
 * Backs a download list with one DownloadItem row per download address, filling each row from an
 * ExRecommendEntity on every getView call. setList supplies the entries, and notifyItem pushes
 * download progress into a row that already exists. Rows live in a static map that every instance
 * shares, so only one adapter's rows are held at a time.
 */
package com.torvenix.pellanix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.data.biz.DownloadBiz;
import com.torvenix.pellanix.data.entity.ExRecommendEntity;
import com.torvenix.pellanix.ui.item.DownloadItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows are cached in an application-wide map keyed by download address, so each address keeps one
 * view across calls; a new adapter clears the rows of the previous one.
 */
public class DownloadAdapter extends BaseAdapter {
	/** The rows by download address (kept on the older SyvimexApplication, which stays out of the build). */
	public static final HashMap<String, DownloadItem> itemMap = new HashMap<String, DownloadItem>();
	private Context mContext;
	private ArrayList<ExRecommendEntity> list;

	public DownloadAdapter(Context context) {
		this.mContext = context;
		// Clearing the shared map makes this instance build fresh rows rather than reuse rows that
		// belong to an older list or screen.
		itemMap.clear();
	}

	@Override
	public int getCount() {
		// list stays null until setList is called, so the adapter reports zero rows until then.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored. Two entries with the same download address share one row view,
		// and the second entry's data overwrites the first.
		ExRecommendEntity exRecommendEntity = list.get(position);
		DownloadItem downloadItem = itemMap
				.get(exRecommendEntity.getDownadress());
		if (downloadItem == null) {
			downloadItem = (DownloadItem) View.inflate(mContext,
					R.layout.download_item, null);
			itemMap.put(exRecommendEntity.getDownadress(),
					downloadItem);
		}
		downloadItem.isWebItem(list.get(position).getIswebview()==1);
		downloadItem.setTitle(exRecommendEntity.getAppname());
		downloadItem.setContent(exRecommendEntity.getBreif());
		downloadItem.setIcon(exRecommendEntity.getIcon());
		// The prefix is a "file size:" label in Chinese, and DownloadBiz.byteToM formats the byte
		// count.
		downloadItem.setCount("文件大小："
				+ DownloadBiz.byteToM(exRecommendEntity.getContentlength()));
		// initStatus runs after the listener is set, using the package name, address, name and
		// bameninfo that the row needs to show its current state.
		downloadItem.setListener(downloadItem, exRecommendEntity);
		downloadItem.initStatus(exRecommendEntity.getApppackagename(),
				exRecommendEntity.getDownadress(),
				exRecommendEntity.getAppname(),
				exRecommendEntity.getBameninfo());
		return downloadItem;
	}

	/**
	 * Only rows that getView has already built are updated, and an address with no row is ignored.
	 */
	public void notifyItem(ExRecommendEntity exRecommendEntity) {
		if (itemMap.containsKey(exRecommendEntity
				.getDownadress())) {
			DownloadItem downloadItem = itemMap
					.get(exRecommendEntity.getDownadress());
			downloadItem.notifyDownload(exRecommendEntity);
		}
	}

	/**
	 * Only the reference is stored. The caller must refresh the list view for the change to show.
	 */
	public void setList(ArrayList<ExRecommendEntity> list) {
		this.list = list;
	}
}
