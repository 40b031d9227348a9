/*
 * Shows one related app as an icon, name, download count and size, each set by its own setter
 * after the constructors inflate the layout. Every setter skips null or empty input, so a reused
 * view keeps its previous value for that field.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f.a.b.c_2;
import com.f.a.b.d_2;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 应用内容展示同分类的应用
 */
public class BmHomepageDetailSameSubitem extends LinearLayout {

	private ImageView appIcon;
	private TextView appName;
	private TextView appDowncount;
	private TextView appSize;
	
	public BmHomepageDetailSameSubitem(Context context) {
		super(context);
		initViews();
	}

	public BmHomepageDetailSameSubitem(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews();
	}
	
	public BmHomepageDetailSameSubitem(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		inflate(getContext(), R.layout.bm_item_correlation_subitem, this);
		
		appIcon = (ImageView) findViewById(R.id.id_iv_correlation_appIcon);
		appName = (TextView) findViewById(R.id.id_tv_correlation_appName);
		appDowncount = (TextView) findViewById(R.id.id_tv_correlation_downCount);
		appSize = (TextView) findViewById(R.id.id_tv_correlation_appSize);
	}
	
	/**
	 * 设置应用Icon
	 */
	public void setAppIcon(String iconUrl) {
		if (!TextUtils.isEmpty(iconUrl)) {
			// A new options object is built on each call from the chained settings and handed to
			// d_2.a().a together with the URL and the icon view.
			c_2 options = new c_2.a_2()
			.a(new com.f.a.b.c.c_2(0))
			.b(true).c(true).d();
			d_2.a().a(iconUrl, appIcon, options);
		}
	}
	
	/**
	 * 设置应用name
	 */
	public void setAppName(String name) {
		// As with the other setters, empty input leaves the old text in place rather than clearing
		// it.
		if (!TextUtils.isEmpty(name)) {
			appName.setText(name);
		}
	}
	
	/**
	 * 设置应用下载量
	 */
	public void setAppDowncount(String downCount) {
		if (!TextUtils.isEmpty(downCount)) {
			appDowncount.setText(downCount);
		}
	}
	
	/**
	 * 设置应用大小
	 */
	public void setAppSize(String size) {
		if (!TextUtils.isEmpty(size)) {
			appSize.setText(size);
		}
	}
}
