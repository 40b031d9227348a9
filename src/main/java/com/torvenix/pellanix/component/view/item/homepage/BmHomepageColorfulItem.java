/*
 * Builds a home-page recommendation card from a category and its app list: a title row, an
 * optional banner, and a row of app tiles. Callers fill it through addTitle, addBanner and
 * addSubItem, and each of these reads only from the data passed in. The views are inflated once in
 * the constructors. Tiles and banner carry click listeners that start other screens through the
 * context, with extras chosen by the kind of target.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.f.a.b.d_2;
import com.torvenix.pellanix.component.activity.homepage.BmApplicationDetailsActivity;
import com.torvenix.pellanix.component.view.BmHomepageTitleView;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 首页推荐item，包含banner、标题和应用列表
 * 
 */
public class BmHomepageColorfulItem extends LinearLayout {

	private ImageView banner;
	private LinearLayout appContainer;
	private BmHomepageTitleView titleView;
	
	public BmHomepageColorfulItem(Context context) {
		super(context);
		initViews();
	}
	
	public BmHomepageColorfulItem(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews();
	}
	
	public BmHomepageColorfulItem(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * Shared by all three constructors; the three fields are only valid after this inflation.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.bm_item_homepage_recommend3, this);
		
		banner = (ImageView) findViewById(R.id.id_iv_recommend3_banner);
		
		appContainer = (LinearLayout) findViewById(R.id.id_ll_recommend3_container);
		
		titleView = (BmHomepageTitleView) findViewById(R.id.id_bhtv_recommend3_titleview);
	}
	
	/**
	 * 添加子item
	 */
	public void addSubItem(List<SyvimexAppWithBLOBs> list) {
		// A null or empty list returns early without clearing, so tiles from an earlier call stay
		// on screen. A non-empty list replaces them all.
		if (list != null && list.size() > 0) {
			appContainer.removeAllViews();
			
			for (int i = 0; i < list.size(); i++ ) {
				// Zero width with weight 1 splits the row evenly: with 4 apps, each tile gets a
				// quarter of the container's width.
				LayoutParams params1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
				BmRecommend3Subitem subitem = new BmRecommend3Subitem(getContext());
				// Captured per iteration, so each subitem opens its own app. The whole object goes
				// to the details screen as a Serializable under "SyvimexAppWithBLOBs".
				final SyvimexAppWithBLOBs app = list.get(i);
				subitem.setIcon(list.get(i).getIcon());
				subitem.setName(list.get(i).getAppname());
				subitem.setRecommend(list.get(i).getTitle());
				subitem.setLayoutParams(params1);
				subitem.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
						Bundle extras = new Bundle();
						extras.putSerializable("SyvimexAppWithBLOBs", app);
						intent.putExtras(extras);
						getContext().startActivity(intent);
					}
				});
				appContainer.addView(subitem);
			}
		}
	}
	
	/**
	 * 添加标题
	 */
	public void addTitle(SyvimexIndexCategory category) {
		// category must be non-null; its three title parts are passed in left, middle, right
		// order.
		titleView.setText(category.getTitleLeft(),category.getTitleMiddle(),category.getTitleRight());
	}
	
	/**
	 * 添加banner
	 */
	public void addBanner(final SyvimexIndexCategory category) {
		// With no banner image, the banner's visibility and listener are left as they were.
		if (!TextUtils.isEmpty(category.getBannerImg())) {
			banner.setVisibility(View.VISIBLE);
			d_2.a().a(category.getBannerImg(), banner);
			banner.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// category is captured and read at click time. Type 1 opens the web view with
					// "url" and "title" extras. Type 2 opens app details with the id as
					// "activeValue", rather than the serialized app used by the tiles. Type 3
					// starts the class named by activeValue, and any other type does nothing.
					switch (category.getActiveType()) {
					case 1:
						String url = category.getActiveValue();// url
						String url_title = category.getActiveTitle();

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("url", url);
						bundle.putString("title", url_title);
						intent.putExtras(bundle);
						intent.setClass(getContext(),BmWebviewActivity.class);
						getContext().startActivity(intent);
						break;
					case 2:
						String applyId = category.getActiveValue();
						Intent intent2 = new Intent(getContext(),BmApplicationDetailsActivity.class);
						Bundle extras = new Bundle();
						extras.putString("activeValue", applyId);
						intent2.putExtras(extras);
						getContext().startActivity(intent2);
						break;
					case 3:
						// activeValue 为要打开的Activity类名
						try {
							String specialClassName = category.getActiveValue();
							if (TextUtils.isEmpty(specialClassName)) {
								break;
							}
							// A name that cannot be loaded throws ClassNotFoundException, which is
							// caught below, so the click then does nothing.
							Class<?> forName = Class.forName(specialClassName);
							Intent intent3 = new Intent();
							intent3.setClass(getContext(), forName);
							getContext().startActivity(intent3);
						} catch (ClassNotFoundException e) {
						}
						break;
					}
				}
			});
		}
	}
	
}
