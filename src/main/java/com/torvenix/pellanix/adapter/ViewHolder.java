/*
 * Implements the convertView holder pattern for list adapters. getViewHolder inflates a new row
 * with a holder stored in its tag, or recovers the holder from a recycled row. getView then finds
 * child views by id and caches them per holder.
 */
package com.torvenix.pellanix.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
	int mPosition;
	View mConvertView;
	SparseArray<View> mViews;

	public ViewHolder(Context context, ViewGroup parent, int layout, int position) {
		this.mViews = new SparseArray<View>();
		this.mPosition = position;
		// Passing the parent with attach set to false gives the row the parent's layout params
		// without adding it to the parent.
		this.mConvertView = LayoutInflater.from(context).inflate(layout,
				parent, false);
		// getViewHolder relies on this tag to recover the holder from a recycled convertView.
		mConvertView.setTag(this);
	}

	public static ViewHolder getViewHolder(Context context, View convertView,
			ViewGroup parent, int layout, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layout, position);
		} else {
			// A reused holder keeps the position it was created with, because mPosition is never
			// updated.
			return (ViewHolder) convertView.getTag();
		}
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		// Each id is looked up once per row. Repeat calls return the cached view, and the
		// unchecked cast throws at the caller if T is the wrong type.
		View v = mViews.get(id);
		if (v == null) {
			v = mConvertView.findViewById(id);
			mViews.put(id, v);
		}
		return (T) v;
	}
}
