/*
 * Shows one download-manager row and starts, restarts or installs the app it represents. The
 * constructors inflate the layout and prepare the image options, and each setter looks up its
 * child view on first use and keeps it in a field. A tap on the action button goes to
 * startDownload. The redownload button first resets the cached entry through AppCache and then
 * takes the same path. startDownload either installs the saved package when the status checks
 * match, possibly after a tip dialog, or hands the cached AppInfo to DownManage for download.
 */
package com.torvenix.pellanix.components.views.items;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.views.DownloadBar;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.android.views.AppInfoButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

public class BmDownloadItem extends RelativeLayout {

	private Context context;
	private TextView titleView;
	private ImageView iconView;
	private DownloadBar downloadBar;
	private AppInfoButton actionBtn;
	private FrameLayout oprationView;
	private Button deleteBtn;
	private Button redownloadBtn;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayImageOptions;

	public BmDownloadItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public BmDownloadItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BmDownloadItem(Context context) {
		super(context);
		initViews(context);
	}

	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
		// Built once per row and reused for every setIcon call; the same placeholder shows for
		// empty URLs, failures and loading.
		displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_icon).showImageOnFail(R.drawable.default_icon).showImageOnLoading(R.drawable.default_icon).displayer(new RoundedBitmapDisplayer(0))
				.cacheInMemory(true).cacheOnDisc(true).build();
	}

	private void initViews(Context context) {
		this.context = context;
		inflate(context, R.layout.item_download_manager, this);
		initImageLoader();

	}

	public void setIcon(String url) {
		if (iconView == null) {
			// This id comes from the download framework's R class, not the app's own.
			iconView = (ImageView) findViewById(com.torvenix.downloadframework.R.id.item_download_list_icon);
		}
		imageLoader.displayImage(url, iconView, displayImageOptions);
	}

	public void setProgressBar(int progress) {
		if (downloadBar == null) {
			downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
		}
		downloadBar.setProgressBar(progress);
	}

	public void setRate(String text) {
		if (downloadBar == null) {
			downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
		}
		downloadBar.setStatus(text);
	}

	public void setSize(String text) {
		if (downloadBar == null) {
			downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
		}
		downloadBar.setSize(text);
	}

	public void setTitle(String text) {
		if (titleView == null) {
			titleView = (TextView) findViewById(R.id.item_download_list_title);
		}
		titleView.setText(text);
	}

	public void setButtonText(AppInfo appInfo) {
		if (actionBtn == null) {
			actionBtn = (AppInfoButton) findViewById(R.id.item_download_list_action);
		}
		actionBtn.setText(appInfo);

	}

	/**
	 * Each call flips the panel between shown and hidden, so two calls restore the starting state.
	 */
	public void setOprationViewVisibility() {
		if (oprationView == null) {
			oprationView = (FrameLayout) findViewById(R.id.item_download_opration);
		}
		if (oprationView.getVisibility() == VISIBLE) {
			oprationView.setVisibility(GONE);
		} else {
			oprationView.setVisibility(VISIBLE);
		}
	}

	public void setButtonDeleteListener(OnClickListener l) {
		if (deleteBtn == null) {
			deleteBtn = (Button) findViewById(R.id.item_download_delete);
		}
		deleteBtn.setOnClickListener(l);

	}

	/**
	 * The AppInfo is captured at this call, so a later tap restarts with that object even if the
	 * row was rebound, unless this method is called again.
	 */
	public void setRedownloadListener(final AppInfo appInfo) {
		if (redownloadBtn == null) {
			redownloadBtn = (Button) findViewById(R.id.item_download_redownload);
		}
		redownloadBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				restart(appInfo);

			}
		});

	}

	/**
	 * Sets the label and installs the click handler in one step. Like setButtonText, it assigns
	 * actionBtn, which showException and updateProgress use without a lookup, so one of the two
	 * must run before them.
	 */
	public void setButtonListener(final AppInfo appInfo) {
		if (actionBtn == null) {
			actionBtn = (AppInfoButton) findViewById(R.id.item_download_list_action);
		}
		actionBtn.setText(appInfo);
		actionBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				startDownload(appInfo);
			}
		});
	}

	public void showException(AppInfo appInfo) {
		setProgressBar(appInfo.getProgress());
		actionBtn.setText(appInfo);
		LogUtil.d(this, "" + appInfo.getExceptionMessage());
		// The exception message replaces the rate text, so the percentage is not shown while the
		// error is.
		setRate(appInfo.getExceptionMessage());
	}

	public void updateProgress(AppInfo appInfo) {

		// Example: a progress of 42 shows 42 on the bar and "42%" as the rate. The size text is
		// the byteToM results for the start and total byte counts, joined by a slash.
		setProgressBar(appInfo.getProgress());
		setRate(appInfo.getProgress() + "%");
		setSize(String.format("%s/%s", FileUtil.byteToM(appInfo.getStart()), FileUtil.byteToM(appInfo.getTotalsize())));
		actionBtn.setText(appInfo);

	}

	private void startDownload(final AppInfo appInfo) {
		LogUtil.e(this, "start : " + System.currentTimeMillis());
		// The label is updated from the cache-updated copy, while the branch below reads status
		// fields from the argument as passed in.
		AppInfo appInfoCache = AppCache.updateAppInfoDownStatus(appInfo);
		actionBtn.setText(appInfoCache);
		int appStatus = appInfo.getAppstatus();
		// With status 3 and appstatus 0 the saved APK is installed instead of downloaded, so the
		// end timestamp is never logged on this path.
		if (appInfo.getStatus() == 3 && appStatus == 0) {
			// Once set, this flag skips the tip dialog on later calls.
			boolean isTips = SharePreferenceUtils.getBooleanSharePreference(context, "alert_bamencoins", "gain_coins_tips");
			if(isTips == false) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("提示");
				builder.setMessage(context.getResources().getString(R.string.bm_alert_start_tips));
				builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialogInterface, int i) {
						AppManage.getInstance().installApk(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getUrl());
					}
				});
				// Both buttons install; only this one also stores the flag that suppresses the
				// dialog next time.
				builder.setPositiveButton("知道了，别再烦我", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialogInterface, int i) {
						
						SharePreferenceUtils.setBooleanSharePreference(context, "alert_bamencoins", "gain_coins_tips", true);
						AppManage.getInstance().installApk(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getUrl());
					}
				});
				
				Dialog dialog = builder.create();
				dialog.show();
				// The dialog's buttons install. When the flag is already set, installApk runs at
				// once; neither path calls down().
				return;
			}else {
				AppManage.getInstance().installApk(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getUrl());
				return;

			}

		}
		LogUtil.e(this, "end   : " + System.currentTimeMillis());
		DownManage downloadManage = DownManage.getInstance();
		// The download gets the cached AppInfo, not the argument.
		downloadManage.down(getContext(), appInfoCache);
	}
	
	private void restart(AppInfo appInfo) {
		// resetCache runs before startDownload so the status check there sees the reset values.
		AppInfo appInfoCache = AppCache.resetCache(appInfo);
		startDownload(appInfoCache);
	}

}
