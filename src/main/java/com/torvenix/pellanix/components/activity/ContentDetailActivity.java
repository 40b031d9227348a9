/*
 * Shows the detail page for one recommended app, loaded from the "id" extra of the launching
 * intent. initView wires the views and starts LoadTask. LoadTask's onPostExecute builds appInfo,
 * swaps in the AppCache entry when the download url is already cached, fills the header, the
 * screenshot strip and the gift list, and binds both download buttons to onClickEvent. The base
 * observer hooks handleProgress and handleStatus read appInfo back from AppCache and refresh the
 * bottom button. Each gift's code is fetched by its own GetGiftTask and handed back through the
 * OnGiftCodeResult callback.
 */
package com.torvenix.pellanix.components.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.components.views.items.BmRecommendItem;
import com.torvenix.pellanix.components.views.items.GiftItem;
import com.torvenix.downframework.data.entity.BmRecommendEntity;
import com.torvenix.pellanix.data.netbean.GiftEntity;
import com.torvenix.pellanix.data.netbean.GiftcodeEntity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.android.views.AppInfoButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.download.DownloadStarter;

/**
 * 类说明：app精品推荐详情页,该activity用于显示app精品推荐的详细信息
 */
@SuppressLint("NewApi")
public class ContentDetailActivity extends BaseObserverFragmentActivity {
	/**
	 * Header view holding the title, score, icon and a second download button; all of them are set
	 * in onPostExecute.
	 */
	private BmRecommendItem bmRecommendItem;

	/**
	 * Horizontal strip that gets one ImageView for each banner url.
	 */
	private LinearLayout flowContainer;

	/**
	 * Parent for the GiftItem rows that drawGiftList appends.
	 */
	private LinearLayout giftListLayout;

	private TextView contentDetailView;

	private Context mContext;

	private AppInfoButton appInfoButton;

	/**
	 * Shared loader singleton; displayImageOptions below is rebuilt for every banner image.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions displayImageOptions;
	
	/**
	 * Stays null until LoadTask delivers a result, so onClickEvent, handleProgress and
	 * showException all check for null first.
	 */
	private AppInfo appInfo;

	/**
	 * Only positive progress values are ever written to this bar, so a value of 0 leaves it as the
	 * layout set it.
	 */
	private ProgressBar progressBar ;

	private TitleBack titleBack;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_agent_content_detail));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_agent_content_detail));
		MobclickAgent.onPause(this);

	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_content_detail;
	}

	@Override
	public void initView() {
		
		mContext = this;
		
		titleBack = (TitleBack) this.findViewById(R.id.top_title_back);
		
		titleBack.back(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		bmRecommendItem = (BmRecommendItem) this.findViewById(R.id.d_top);
		
		// fireflow横向滚动组建
		flowContainer = (LinearLayout) this.findViewById(R.id.d_scroll_frame);
		
		// gift信息
		giftListLayout = (LinearLayout) this.findViewById(R.id.gift_list);

		// 游戏内容
		contentDetailView = (TextView)this.findViewById(R.id.view_header_content);
		
		appInfoButton = (AppInfoButton) this.findViewById(R.id.detail_download_btn);
		
		appInfoButton.setDrawablesEnable(true);
		
		appInfoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickEvent();
			}

		});
		progressBar = (ProgressBar)findViewById(R.id.detail_download_bar);
		
		
		// The id is LoadTask's only input. All view lookups above must finish first, because
		// onPostExecute writes into those fields.
		String appid = this.getIntent().getExtras().getString("id");
		LoadTask loadTask = new LoadTask(appid);
		
		loadTask.execute();
		
	}
	
	/**
	 * Shared by the bottom button and the item's download button. It refreshes both labels from
	 * appInfo, may install the saved apk, and then hands the cached entry to DownloadStarter.
	 */
	private void onClickEvent() {
		
		if(appInfo == null){
			LogUtil.e(ContentDetailActivity.this, "appInfo is Null!Cannot download!");
			return;
		}
		
		// The updated cache entry is kept for the download call at the end, while both labels are
		// drawn from appInfo itself.
		AppInfo appInfoCache = AppCache.updateAppInfoDownStatus(appInfo);
		appInfoButton.setText(appInfo);
		appInfoButton.setDrawablesEnable(true);
		bmRecommendItem.setDownloadButtonText(appInfo);
		int appStatus = appInfo.getAppstatus();
		// Status 3 together with appstatus 0 leads to installing the apk at apksavedpath instead
		// of downloading. The stored flag under alert_bamencoins / gain_coins_tips decides whether
		// the tip dialog comes first.
		if(appInfo.getStatus() == 3 && appStatus == 0) {
			boolean isTips = SharePreferenceUtils.getBooleanSharePreference(ContentDetailActivity.this, "alert_bamencoins", "gain_coins_tips");
			if(!isTips) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ContentDetailActivity.this);
				builder.setTitle("提示");
				builder.setMessage(getResources().getString(R.string.bm_alert_start_tips));
				builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						AppUtil.installApk(ContentDetailActivity.this, appInfo.getApksavedpath());
					}
				});
				// This button also stores the flag as true, so later presses go straight to the
				// else branch and install at once.
				builder.setPositiveButton("知道了，别再烦我", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						SharePreferenceUtils.setBooleanSharePreference(ContentDetailActivity.this, "alert_bamencoins", "gain_coins_tips", true);
						AppUtil.installApk(ContentDetailActivity.this, appInfo.getApksavedpath());
					}
				});
				Dialog dialog = builder.create();
				dialog.show();
				// While the dialog is open, no download starts; the install starts from
				// whichever button is pressed.
				return;
			} else {
				// Once the tip has been turned off, the install starts at once and no download
				// starts.
				AppUtil.installApk(ContentDetailActivity.this, appInfo.getApksavedpath());
				return;
			}
		}
		// Reached for every other status pair, with the entry returned by updateAppInfoDownStatus.
		DownloadStarter.getInstance().startDownload(ContentDetailActivity.this, appInfoCache, true);
	}

	/** 请求网络获取对应的app信息 */
	class LoadTask extends AsyncTask<String, String, BmRecommendEntity> {

		private String appid = "-1";

		public LoadTask(String appid) {
			this.appid = appid;
		}

		/**
		 * Runs on a worker thread. The varargs are ignored, and the id comes from the field set in
		 * the constructor.
		 */
		protected BmRecommendEntity doInBackground(String... params) {

			return BmRecommendBusiness.getRecommendDetail(ContentDetailActivity.this, appid);
		}

		@Override
		protected void onPostExecute(BmRecommendEntity result) {

			// On a null result only a toast appears, and appInfo stays null, so onClickEvent logs
			// and returns.
			if (result == null) {
				// result is null
				String tips_local = getResources().getString(R.string.bm_tips_result_null);
				Toast.makeText(ContentDetailActivity.this, tips_local, Toast.LENGTH_LONG).show();
			} else {
				// result is not null
				
				String url = result.getDownadress();
				String appName = result.getAppname();
				
				appInfo = new AppInfo();
				appInfo.setUrl(url);
				appInfo.setAppname(appName);
				// The save path is FileUtil.SAVED_PATH, then the app name, then ".apk"; for
				// example, appname "Foo" gives SAVED_PATH + "Foo.apk".
				appInfo.setApksavedpath(FileUtil.SAVED_PATH + appName + ".apk");
				appInfo.setIcon(result.getIcon());
				appInfo.setAppid(result.getAppid());
				appInfo.setApppackagename(result.getApppackagename());

				// 判断缓存是否包含改url
				if(AppCache.isContain(url)) {
					// The cached object replaces the freshly built one entirely, so its stored
					// status, progress and path win over the values set just above.
					appInfo = AppCache.getAppInfo(url);
				}
				
				// 在appInfoButton中显示状态信息，初始状态
				appInfoButton.setText(appInfo);
				// 设置显示图标可见
				appInfoButton.setDrawablesEnable(true);
				// 在bmRecommendItem中显示状态信息，初始状态
				bmRecommendItem.setDownloadButtonText(appInfo);
				if (appInfo.getProgress() > 0) {
					progressBar.setProgress(appInfo.getProgress());
				}
				
				
				// titile,content and icon
				bmRecommendItem.setTitle(result.getAppname());
				// The third argument is passed as null; only the score and content length are
				// supplied.
				bmRecommendItem.setContentMiddle(result.getAppscore(), result.getContentlength(), null);
				bmRecommendItem.setIcon(result.getIcon());
				contentDetailView.setText(result.getContent());
				bmRecommendItem.setShowable(false);
				// 下载点击事件
				bmRecommendItem.setDownloadButton(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onClickEvent();
					}
				
				});

				// 循环展示图片
				if (!TextUtils.isEmpty(result.getBannershow())) {
					// Each comma-separated url gets its own 270x450-pixel ImageView showing
					// bm_default_icon until ImageLoader replaces it. For example, "a.jpg,b.jpg"
					// adds two views in that order.
					String[] downloads = result.getBannershow().split(",");

					for (int i=0;i<downloads.length;i++) {
						ImageView imageView = new ImageView(mContext);
						imageView.setLayoutParams(new LinearLayout.LayoutParams(270, 450));
						imageView.setImageResource(R.drawable.bm_default_icon);
						
						flowContainer.addView(imageView);
						
						// 加载图片
						String imgUrl = downloads[i];
						// The rounded displayer has radius 0. Images are cached both in memory and
						// on disc.
						displayImageOptions = new DisplayImageOptions.Builder()
								.displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true).cacheOnDisc(true).build();
						imageLoader.displayImage(imgUrl, imageView, displayImageOptions);
						
					}
				}
				
				// 礼包信息
				String giftJson = result.getGiftinfo();
				
				if(!TextUtils.isEmpty(giftJson)) {
					Gson gson = new Gson();
					// The TypeToken keeps the generic element type, so Gson builds GiftEntity
					// objects rather than plain maps.
					Type type = new TypeToken<ArrayList<GiftEntity>>() {
					}.getType();
					ArrayList<GiftEntity> giftList = gson.fromJson(giftJson, type);
					drawGiftList(giftList);
				}
				
			}
		}
	}
	
	/**
	 * Casts obj to AppInfo. When its url matches the page's app, appInfo is reloaded from
	 * AppCache, the bar moves for positive progress, and any exception text is shown. The button
	 * is refreshed from appInfo whenever appInfo exists, whatever the url. Always returns 0.
	 */
	@Override
	public int handleProgress(Object obj) {
		super.handleProgress(obj);
		LogUtil.d("yyb", "DownloadDetailActivity 收到消息……" + obj);
		AppInfo appInfoTemp = (AppInfo) obj;
		if(appInfo != null) {
			if(appInfo.getUrl().equals(appInfoTemp.getUrl())) {
				appInfo = AppCache.getAppInfo(appInfoTemp.getUrl());
				if(appInfoTemp.getProgress()>0) {
					progressBar.setProgress(appInfoTemp.getProgress());
				}
				showException();
			}
			appInfoButton.setText(appInfo);
			appInfoButton.setDrawablesEnable(true);
		}
		return 0;
	}
	
	@Override
	public void handleStatus(Object obj) {
		showException();
	}

	/**
	 * The bottom button text is replaced by appInfo's exception message only when appInfo exists,
	 * its url still has an AppCache entry, and the message is non-null.
	 */
	public void showException() {
		if (appInfo != null) {
			AppInfo appInfoCache = AppCache.getAppInfo(appInfo.getUrl());
			if (appInfoCache != null) {
				if (appInfo.getExceptionMessage() != null) {
					appInfoButton.setText(appInfo.getExceptionMessage());
				}
			}
		}
	}
	
	/**
	 * Adds one GiftItem per gift, in list order; a null or empty list adds nothing.
	 */
	private void drawGiftList(ArrayList<GiftEntity> giftList) {
		if(giftList != null && giftList.size() > 0) {
			for(final GiftEntity giftEntity : giftList) {
				final GiftItem child = new GiftItem(mContext);
				child.setGiftName(giftEntity.getGiftName());
				child.setGiftInfo(giftEntity.getGiftInfo());

				// Codes are stored under the gift's name in the giftCode preferences, so a code
				// found there is shown right away without a request.
				String getCode = SharePreferenceUtils.getStringSharePreference(mContext, "giftCode", giftEntity.getGiftName());
				if(!TextUtils.isEmpty(getCode)) {
					setGiftCode(child, getCode);
				}
				child.setGiftGetBtnListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each press starts a new task with the gift id as a string. An empty
						// giftcodeCount in the reply shows a toast; any other value is shown as
						// the code.
						GetGiftTask task = new GetGiftTask(new OnGiftCodeResult() {
								@Override
								public void onGiftCodeResult(GiftcodeEntity giftcodeEntity) {
									if(TextUtils.isEmpty(giftcodeEntity.getGiftcodeCount())) {
										Toast.makeText(mContext,"礼包已领完",Toast.LENGTH_LONG).show();
									} else {
										setGiftCode(child, giftcodeEntity.getGiftcodeCount());
									}
								}
							});
						task.execute(giftEntity.getGiftId() + "");
					}
				});
				giftListLayout.addView(child);
			}
		}
	}
	
	/**
	 * Fills in the code text, then reveals its container, then enables copying, all on the same
	 * row.
	 */
	private void setGiftCode(GiftItem child, String getCode) {
		child.setGiftCode(getCode);
		child.showGiftCodeContainer();
		child.setCopyGiftListener();
	}
	
	/**
	 * Fetches one gift code on a worker thread. A null result skips the callback; any other result
	 * is cast to GiftcodeEntity.
	 */
	class GetGiftTask extends AsyncTask<String,Integer,Object> {

		public GetGiftTask(OnGiftCodeResult onGiftCodeResult) {
			this.onGiftCodeResult = onGiftCodeResult;
		}
		OnGiftCodeResult onGiftCodeResult = null;
		@Override
		protected Object doInBackground(String... params) {
			return BmRecommendBusiness.getGiftCode(ContentDetailActivity.this, params[0]);
		}

		@Override
		protected void onPostExecute(Object obj) {
			if(obj != null) {
				GiftcodeEntity giftEntity = (GiftcodeEntity) obj;
				onGiftCodeResult.onGiftCodeResult(giftEntity);
			}
		}
	}
	
	/**
	 * Callback that GetGiftTask uses to return the code on the main thread.
	 */
	public interface OnGiftCodeResult {
		public void onGiftCodeResult(GiftcodeEntity giftcodeEntity);
	}
}
