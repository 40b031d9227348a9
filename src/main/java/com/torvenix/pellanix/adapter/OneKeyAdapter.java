/*
 * Backs the one-key assist list. Each ExRecommendEntity maps to a DownloadItem row cached by
 * download address, and notifyItem forwards download progress to existing rows. Unlike
 * DownloadAdapter, the row map belongs to each instance, so two adapters never share or clear each
 * other's rows.
 */
package com.torvenix.pellanix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.data.biz.DownloadBiz;
import com.torvenix.pellanix.data.entity.ExRecommendEntity;
import com.torvenix.pellanix.ui.item.DownloadItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

public class OneKeyAdapter extends BaseAdapter {
	/** The rows by download address (kept on the older SyvimexApplication, which stays out of the build). */
	final HashMap<String, DownloadItem> oneKeyItemMap = new HashMap<String, DownloadItem>();
	private Context mContext;
	/**
	 * Starts empty rather than null, but setList can replace it with null, and getCount handles
	 * that case.
	 */
	ArrayList<ExRecommendEntity> list = new ArrayList<ExRecommendEntity>();
	SparseArray<DownloadItem> viewList = new SparseArray<DownloadItem>();
	ImageLoader imageLoader;
	DisplayImageOptions displayImageOptions;
	
	public OneKeyAdapter(Context context) {
		this.mContext = context;
		imageLoader=ImageLoader.getInstance();
		// The same placeholder image shows for an empty URI, a failed load and a load in progress.
		// A radius of 0 keeps the corners square, and results are cached in memory and on disk.
		displayImageOptions=new DisplayImageOptions.Builder().
				showImageForEmptyUri(R.drawable.poto).
				showImageOnFail(R.drawable.poto).
				showImageOnLoading(R.drawable.poto).
				displayer(new RoundedBitmapDisplayer(0)).
				cacheInMemory(true).
				cacheOnDisc(true).build();
				
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<ExRecommendEntity> getList() {
		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExRecommendEntity onekeyEntity = list.get(position);
		// convertView is ignored; rows are reused by download address from this adapter's map.
		DownloadItem downloadItem = oneKeyItemMap.get(onekeyEntity.getDownadress());
		if (downloadItem==null) {
			downloadItem = (DownloadItem) View.inflate(mContext, R.layout.download_item, null);
			oneKeyItemMap.put(onekeyEntity.getDownadress(), downloadItem);
		}
		downloadItem.isWebItem(list.get(position).getIswebview()==1);
		downloadItem.setCount("文件大小："
				+ DownloadBiz.byteToM(list.get(position).getContentlength()));
		ExRecommendEntity exRecommendEntity = list.get(position);
		downloadItem.setIcon(exRecommendEntity.getIcon());
		// The description comes from the rem field of the JSON in bameninfo, stripped of square
		// brackets and double quotes. For example, ["a","b"] becomes a,b.
		String breif = DownloadBiz.getJSONHolder(
				exRecommendEntity.getBameninfo()).rem;
		if (!TextUtils.isEmpty(breif))
			breif = breif.replaceAll("[\\[\\]\"]", "");
		// When rem is null the row shows an empty string.
		downloadItem.setContent(breif != null ? breif : "");
		// Fixed button label ("one-key assist") replaces the default download text.
		downloadItem.setButtonText("一键辅助");
		// The row shows the entity's title, but initStatus below still receives its appname.
		downloadItem.setTitle(exRecommendEntity.getTitle());
		downloadItem.setTotalSize(exRecommendEntity.getAppSize());
		downloadItem.setListener(downloadItem, exRecommendEntity);
		downloadItem.initStatus(onekeyEntity.getApppackagename(), onekeyEntity.getDownadress(), onekeyEntity.getAppname(), onekeyEntity.getBameninfo());
		return downloadItem;
	}

	/**
	 * Only rows that getView has already built are updated, and an unknown address is ignored.
	 */
	public void notifyItem(ExRecommendEntity exRecommendEntity) {
		if (oneKeyItemMap.containsKey(exRecommendEntity
				.getDownadress())) {
			DownloadItem downloadItem = oneKeyItemMap
					.get(exRecommendEntity.getDownadress());
			downloadItem.notifyDownload(exRecommendEntity);
		}
	}

	public void setList(ArrayList<ExRecommendEntity> list) {
		this.list = list;
	}
}
