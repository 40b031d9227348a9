/*
 * Shows a list of OthersEntity rows, each with an icon and a text, using the usual convertView and
 * holder reuse. An entity with a URI gets its icon loaded asynchronously, and one without a URI
 * shows its local drawable. pause empties the loader's caches.
 */
package com.torvenix.pellanix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.data.entity.OthersEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class OthersAdapter extends BaseAdapter {
	Context context;
	ArrayList<OthersEntity> list;

	ImageLoader imageLoader;
	DisplayImageOptions displayImageOptions;

	public OthersAdapter(Context context, ArrayList<OthersEntity> list) {
		this.context = context;
		this.list = list;
		imageLoader = ImageLoader.getInstance();
		// The same loading drawable serves as the placeholder for an empty URI, a failure and a
		// load in progress.
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.upate_loading)
				.showImageOnFail(R.drawable.upate_loading)
				.showImageOnLoading(R.drawable.upate_loading)
				.displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 when there is no list, and the position otherwise.
		return list == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder;
		// A new row finds its two child views once and keeps them in the tag. A recycled row reads
		// them back from the tag.
		if (convertView == null) {
			itemHolder = new ItemHolder();
			convertView = View.inflate(context, R.layout.item_others_layout,
					null);
			itemHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_others_icon);
			itemHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_others_title);
			convertView.setTag(itemHolder);
		} else
			itemHolder = (ItemHolder) convertView.getTag();

		String uri = list.get(position).getUri();
		if (!TextUtils.isEmpty(uri)) {
			imageLoader.displayImage(uri, itemHolder.imageView,
					displayImageOptions);
		} else {
			// A recycled ImageView may still have a pending remote load, so it is cancelled before
			// the drawable is set. Otherwise a late download could overwrite the local icon.
			imageLoader.cancelDisplayTask(itemHolder.imageView);
			itemHolder.imageView.setImageResource(list.get(position).getIcon());
		}

		itemHolder.textView.setText(list.get(position).getContent());
		return convertView;
	}

	/**
	 * Clears both the memory and the disk cache of the shared loader, so later rows download their
	 * images again.
	 */
	public void pause() {
		if (null != imageLoader) {
			imageLoader.clearDiscCache();
			imageLoader.clearMemoryCache();
		}
	}

	private class ItemHolder {
		ImageView imageView;
		TextView textView;
	}
}
