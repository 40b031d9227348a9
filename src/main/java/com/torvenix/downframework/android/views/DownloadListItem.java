/*
 * Row view for one download whose child views are looked up by id the first time a setter needs
 * them, so the item must come from a layout holding those ids. Setters fill the title, rate, size,
 * progress and exception text. The action button starts or advances a download through AppCache
 * and DownloadStarter. The redownload button first passes the entry through AppCache.resetCache.
 * updateProgress and showException refresh a row that is already bound from a newer AppInfo.
 */
package com.torvenix.downframework.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.service.DownloadService;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import app.download.DownloadStarter;
import com.torvenix.pellanix.utils.StringUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.torvenix.downloadframework.R;

public class DownloadListItem extends LinearLayout {
	/*
	 * 此处是可自定义的控件，抽取的接口 1.初始化item布局，抽取R.layout 和 R.id 2.初始化view的状态 3.修改图标，字体颜色 4.各个控件的点击事件
	 */

	private TextView titleView;
	private TextView rateView;
	private TextView sizeView;
	private AppInfoButton actionBtn;
	private ProgressBar progressBar;
	private FrameLayout oprationView;
	private TextView exceptionView;
	private Button deleteBtn;
	private ImageView iconView;
	private Button redownloadBtn;
	
	public DownloadListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DownloadListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DownloadListItem(Context context) {
		super(context);
	}

	public void setProgressBar(int progress) {
		if (progressBar == null) {
			// The max is set only on this first lookup, to DownloadService.MAX_PROGRESS, so
			// progress is read on a 0 to 100 scale.
			progressBar = (ProgressBar) findViewById(R.id.item_download_list_progressbar);
			progressBar.setMax(DownloadService.MAX_PROGRESS);
		}
		progressBar.setProgress(progress);
	}

	public void setTitle(String text) {
		if (titleView == null)
			titleView = (TextView) findViewById(R.id.item_download_list_title);
		titleView.setText(text);
	}
	public void setRate(String text) {
		if (rateView == null)
			rateView = (TextView) findViewById(R.id.item_download_list_rate);
		rateView.setText(text);
	}
	public void setSize(String text) {
		if (sizeView == null)
			sizeView = (TextView) findViewById(R.id.item_download_list_size);
		sizeView.setText(text);
	}
	
	public void setButtonText(AppInfo appInfo) {
		if (actionBtn == null)
			actionBtn = (AppInfoButton) findViewById(R.id.item_download_list_action);
		actionBtn.setText(appInfo);
	}

	public void setOprationViewVisibility() {
		if (oprationView == null)
			oprationView = (FrameLayout) findViewById(R.id.item_download_opration);
		// Each call flips the operation area between visible and gone.
		if (oprationView.getVisibility() == View.VISIBLE) {
			oprationView.setVisibility(View.GONE);
		} else {
			oprationView.setVisibility(View.VISIBLE);
		}
	}


	public void setButtonDeleteListener(OnClickListener l) {
		if (deleteBtn == null)
			deleteBtn = (Button) findViewById(R.id.item_download_delete);
		deleteBtn.setOnClickListener(l);
	}
	
	public void setRedownloadListener(final AppInfo appInfo) {
		if (redownloadBtn == null)
			redownloadBtn = (Button) findViewById(R.id.item_download_redownload);
		redownloadBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				restart(appInfo);
			}
		});
	}
	
	/**
	 * The listener keeps this AppInfo, so a later click acts on it until the row is bound again
	 * with another one.
	 */
	public void setButtonListener(final AppInfo appInfo) {
		if (actionBtn == null)
			actionBtn = (AppInfoButton) findViewById(R.id.item_download_list_action);
		actionBtn.setText(appInfo);
		actionBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startDownload(appInfo);
			}
		});
	}
	
	/**
	 * Uses actionBtn without looking it up, so setButtonListener or setButtonText must have run
	 * first, as MyAdapter.getView does; the rate text is replaced by the exception message.
	 */
	public void showException(AppInfo info){
		setProgressBar(info.getProgress());
		actionBtn.setText(info);
		LogUtil.d(this, ""+info.getExceptionMessage());
		setRate(info.getExceptionMessage());
	}
	
	/**
	 * Has the same requirement on actionBtn as showException.
	 */
	public void updateProgress(AppInfo info) {
		setProgressBar(info.getProgress());
		setRate(info.getProgress()+"%");
		setSize(String.format("%s/%s", StringUtil.byteToM(info.getStart()),StringUtil.byteToM(info.getTotalsize())));
		actionBtn.setText(info);
	}
	
	/**
	 * 此处应该是得到Exception 之后 显示的文字
	 * @param txt
	 */
	public void setExceptionText(CharSequence txt){
		if(exceptionView == null)
			exceptionView = (TextView) findViewById(R.id.item_download_exception);
		// Null hides the view; any other text, including empty, shows it.
		if(txt == null){
			exceptionView.setVisibility(View.GONE);
		}else {			
			exceptionView.setText(txt);
			exceptionView.setVisibility(View.VISIBLE);
		}
	}
	
	
	private void startDownload(AppInfo appInfo) {
		LogUtil.e(this, "start : "+System.currentTimeMillis());
		// The button is redrawn from the AppInfo returned by AppCache, not the clicked one, and
		// that same object goes to DownloadStarter; the timestamps logged around it bracket the
		// cache update.
		AppInfo _appInfo = AppCache.updateAppInfoDownStatus(appInfo);
		actionBtn.setText(_appInfo);
		LogUtil.e(this, "end   : "+System.currentTimeMillis());
		DownloadStarter.getInstance().startDownload(getContext(), _appInfo, true);
	}
	
	private void restart(AppInfo appInfo){
		// startDownload receives the AppInfo that resetCache returns, not the one passed in.
		AppInfo _appInfo = AppCache.resetCache(appInfo);
		startDownload(_appInfo);
	}
}
