/*
 * Shows one reward task for an app and lets the user download or install that app, claim the task
 * and upload screenshots for it. initView reads the app id and list position from the launching
 * intent and starts LoadDetailTask, which fetches the task detail off the main thread and then
 * fills every view. LoadDetailTask also builds appInfo, which the download buttons and the
 * download progress callbacks read; until it finishes, onClickEvent only logs and returns.
 * ReceiveTask sets isReceived after a successful claim, and onBackPressed uses it to decide which
 * position to hand back to the caller.
 */
package com.torvenix.pellanix.components.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.TaskBusiness;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.components.views.items.BmTaskItem;
import com.torvenix.pellanix.components.views.layout.TaskDetailProgressView;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.downframework.data.entity.BmRecommendEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexAppTask;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexJifenUserAppTask;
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
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.Map;

import app.download.DownloadStarter;

public class TaskDetailActivity extends BaseObserverFragmentActivity {

	private TitleBack titleBack;
	private BmTaskItem bmTaskItem;

	private TaskDetailProgressView taskDetailProgressView;
	private TextView detailView;
	private LinearLayout horizonalImagesContainer;
	private ProgressBar progressBar; // 下载状态进度条
	private Button receiveTaskBtn;
	/**
	 * App id from the "appid" intent extra, defaulting to 0; it is sent as a string to both
	 * background tasks and passed on to UploadImageActivity.
	 */
	private int appid;
	/**
	 * List position from the launching intent, -1 if absent; it is returned to the caller only
	 * when a claim succeeded here.
	 */
	private int position;
	/**
	 * Set only by ReceiveTask after a successful claim.
	 */
	private boolean isReceived;
	private boolean isLogin;

	/**
	 * Null until LoadDetailTask succeeds; afterwards it may be swapped for the cached copy held by
	 * AppCache for the same URL.
	 */
	private AppInfo appInfo;
	private AppInfoButton appInfoButton;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayImageOptions;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_task_detail;
	}

	@Override
	public void initView() {
		bindViews();
		// Corner radius 0 leaves screenshots square; images are cached in memory and on disk, so
		// reloading the detail reuses them.
		displayImageOptions = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true)
				.cacheOnDisc(true).build();
		Intent intent = this.getIntent();
		appid = intent.getIntExtra("appid", 0);
		position = intent.getIntExtra("position", -1);
		// The int id is turned into a string because the task takes String parameters, e.g. 42
		// becomes "42".
		new LoadDetailTask().execute(appid + "");
	}

	private void bindViews() {
		titleBack = (TitleBack) findViewById(R.id.top_title_back);
		titleBack.setTitle("任务详情");
		titleBack.back(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		bmTaskItem = (BmTaskItem) findViewById(R.id.d_top);
		taskDetailProgressView = (TaskDetailProgressView) findViewById(R.id.id_tdpv);
		horizonalImagesContainer = (LinearLayout) findViewById(R.id.d_scroll_frame);
		detailView = (TextView) findViewById(R.id.view_header_content);
		progressBar = (ProgressBar) findViewById(R.id.detail_download_bar);
		appInfoButton = (AppInfoButton) findViewById(R.id.detail_download_btn);
		appInfoButton.setDrawablesEnable(true);
		appInfoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickEvent();
			}
		});
		receiveTaskBtn = (Button) findViewById(R.id.detail_detail_receive);

		// The "isAd" flag in the "is_boot" preferences decides whether the task-progress and
		// upload panel is shown at all.
		boolean isAdOpen = SharePreferenceUtils.getBooleanSharePreference(this.getApplicationContext(), "is_boot", "isAd");
		LogUtil.e("isAdOpen 状态 ："  + isAdOpen);

		if(isAdOpen) {
			// 完成广告任务的界面
			taskDetailProgressView.setVisibility(View.VISIBLE);
		} else {
			taskDetailProgressView.setVisibility(View.GONE);
		}

		taskDetailProgressView.setOnUploadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TaskDetailActivity.this,
						UploadImageActivity.class);
				intent.putExtra("appid", appid);
				// The result comes back through onActivityResult, which does not check this
				// request code.
				startActivityForResult(intent, 8888);
			}
		});
	}

	/**
	 * 上传截图回调结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every returning result, successful or cancelled, reloads the detail so the progress
		// panel shows the state after an upload.
		new LoadDetailTask().execute(appid + "");
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 返回上一级
	 */
	@Override
	public void onBackPressed() {
		// Without a successful claim the caller receives -1 instead of the original list position.
		if (!isReceived) {
			position = -1;
		}
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	/**
	 * 领取任务
	 */
	private void receiveTaskClick(String url, SyvimexJifenUserAppTask task) {
		// 如果没有登录就跳到登录界面（先判断登录状态，只有登录了才能领取任务）
		isLogin = BmCache.User.getLoginStatus(this);
		// When logged out only the login screen opens; no claim request is sent, and nothing here
		// repeats the claim after login, so the user must tap again.
		if (false == isLogin) {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		} else {
			new ReceiveTask(url).execute(task.getAppid() + "");
		}
	}

	/**
	 * Installs the app if its APK is already downloaded, otherwise starts or resumes the download
	 * through DownloadStarter.
	 */
	private void onClickEvent() {
		if (appInfo == null) {
			LogUtil.e(this, "appInfo is Null!Cannot download!");
			return;
		}
		// Refreshes download state from the cache; the returned copy is what gets handed to the
		// downloader, while the buttons are labelled from appInfo.
		AppInfo appInfoCache = AppCache.updateAppInfoDownStatus(appInfo);
		appInfoButton.setText(appInfo);
		appInfoButton.setDrawablesEnable(true);
		bmTaskItem.setDownloadButtonText(appInfo);
		int appStatus = appInfo.getAppstatus();
		// Status 3 together with app status 0 selects the install path instead of a download; both
		// branches return before the download call.
		if (appInfo.getStatus() == 3 && appStatus == 0) {
			boolean isTips = SharePreferenceUtils
					.getBooleanSharePreference(this, "alert_bamencoins",
							"gain_coins_tips");
			// The reminder dialog appears until the user picks the "don't bother me" button, which
			// stores the flag read here.
			if (!isTips) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage(getResources().getString(
						R.string.bm_alert_start_tips));
				// Either button installs the APK; only the positive one also saves the flag so
				// later taps install straight away.
				builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppUtil.installApk(TaskDetailActivity.this, appInfo.getApksavedpath());
					}
				});
				builder.setPositiveButton("知道了，别再烦我",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								SharePreferenceUtils.setBooleanSharePreference(
										TaskDetailActivity.this,
										"alert_bamencoins",
										"gain_coins_tips", true);
								AppUtil.installApk(TaskDetailActivity.this, appInfo.getApksavedpath());
							}
						});
				Dialog dialog = builder.create();
				dialog.show();
				return;
			}
			AppUtil.installApk(this, appInfo.getApksavedpath());
			return;
		}
		DownloadStarter.getInstance().startDownload(this, appInfoCache, true);
	}

	@Override
	public int handleProgress(Object obj) {
		super.handleProgress(obj);
		LogUtil.d("yyb", "DownloadDetailActivity 收到消息……" + obj);
		AppInfo info = (AppInfo) obj;
		if (appInfo != null) {
			if (appInfo.getUrl().equals(info.getUrl())) {
				appInfo = AppCache.getAppInfo(info.getUrl());
				if (info.getProgress() > 0) {
					progressBar.setProgress(info.getProgress());
				}
				showException();
			}
			// Runs for every event while appInfo is set, including events for other URLs.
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
	 * Replaces the button label with appInfo's exception message, but only while AppCache still
	 * has an entry for that URL.
	 */
	public void showException() {
		if (appInfo != null) {
			AppInfo appInfoCache = AppCache.getAppInfo(appInfo.getUrl());
			if (appInfoCache != null && appInfo.getExceptionMessage() != null) {
				appInfoButton.setText(appInfo.getExceptionMessage());
			}
		}
	}

	private static String apkFileName(String appName) {
		// String.valueOf turns a null name into "null"; both slash kinds become underscores, so
		// "a/b\c" yields "a_b_c".
		return String.valueOf(appName).replace('/', '_').replace('\\', '_');
	}

	@SuppressWarnings("unchecked")
	class LoadDetailTask extends AsyncTask<String, String, ResponseEntity> {
		@Override
		protected ResponseEntity doInBackground(String... params) {
			ResponseEntity response;
			String appid = params[0];
			LogUtil.e(this, "appid : " + appid);
			PhoneInfo info = new PhoneInfo(TaskDetailActivity.this);
			String imei = info.getDeviceId();
			String mac = info.getMacAddress();
			// The user id comes from the statically cached user, so the request is sent even when
			// nobody is logged in.
			String uid = BmCache.User.cacheUser.getUserid() + "";
			response = TaskBusiness.getTaskDetail(TaskDetailActivity.this, imei,
					mac, uid, appid);
			return response;
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			// Status 1 means success; any other status only shows the server message in a toast.
			if (result.getStatus() == 1) {
				Gson gson = new Gson();
				Type type = new TypeToken<SyvimexJifenUserAppTask>() {
				}.getType();
				final SyvimexJifenUserAppTask task = gson.fromJson(
						result.getResult(), type);
				final BmRecommendEntity recommendEntity = task.getSyvimexApp();
				final SyvimexAppTask syvimexAppTask = task.getSyvimexAppTask();

				final String url = recommendEntity.getDownadress();
				String appName = recommendEntity.getAppname();
				appInfo = new AppInfo();
				appInfo.setUrl(url);
				appInfo.setAppname(appName);
				// The save path is the shared download folder plus the cleaned name, e.g. "a/b"
				// gives SAVED_PATH + "a_b.apk".
				appInfo.setApksavedpath(FileUtil.SAVED_PATH + apkFileName(appName) + ".apk");
				appInfo.setIcon(recommendEntity.getIcon());
				appInfo.setAppid(task.getAppid());
				appInfo.setApppackagename(recommendEntity.getApppackagename());
				appInfo.setRunMinute(syvimexAppTask.getJuaExper());
				// A cached entry wins over the fresh object, so progress and status from an
				// earlier or ongoing download are kept.
				if (AppCache.isContain(url)) {
					appInfo = AppCache.getAppInfo(url);
				}
				appInfoButton.setText(appInfo);
				appInfoButton.setDrawablesEnable(true);

				bmTaskItem.setDownloadButtonText(appInfo);

				if (appInfo.getProgress() > 0) {
					progressBar.setProgress(appInfo.getProgress());
				}

				bmTaskItem.setIcon(recommendEntity.getIcon());
				bmTaskItem.setTitle(recommendEntity.getTitle());
				bmTaskItem.setContentMiddle(recommendEntity.getAppscore(),
						recommendEntity.getContentlength(), null);
				detailView.setText(recommendEntity.getContent());
				bmTaskItem.setOverageView(syvimexAppTask.getJuaMargin());
				bmTaskItem.setContent(syvimexAppTask.getJuaBrief());
				bmTaskItem.setCostView(syvimexAppTask.getAppJifen());
				// 获取状态
				int taskStatus = syvimexAppTask.getJuaState();
				final Map<Integer, String> statusMap = task.getMap();
				// The task's own claim button and the bottom button are hidden together, and -1 is
				// passed for the remaining count.
				if (taskStatus > 0) {// 任务已经被当前用户领取
					bmTaskItem.getReceiveBtn().setVisibility(View.GONE);
					receiveTaskBtn.setVisibility(View.GONE);
					bmTaskItem.setCostView(syvimexAppTask.getAppJifen());
					bmTaskItem.setOverageView(-1);
				} else {
					bmTaskItem.getReceiveBtn().setVisibility(View.VISIBLE);
					receiveTaskBtn.setVisibility(View.VISIBLE);
					// 检查手机是否安装该app
					if (AppUtil.isAppInstalled(TaskDetailActivity.this,
							recommendEntity.getApppackagename())) {
						LogUtil.e(this, "当前包名 ： "
								+ recommendEntity.getApppackagename());
						bmTaskItem.getReceiveBtn().setVisibility(View.GONE);
						bmTaskItem.getCostView().setStatusView(
								statusMap.get(-1));
						receiveTaskBtn.setVisibility(View.GONE);
					} else {
						bmTaskItem.setCostView(syvimexAppTask.getAppJifen());
					}
					bmTaskItem.setOverageView(syvimexAppTask.getJuaMargin());
				}
				// Both claim buttons share one handler that captures this response's url and task,
				// so a reload replaces them with new values.
				bmTaskItem
						.setReceiveBtnClicked(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								receiveTaskClick(url, task);
							}
						});

				receiveTaskBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						receiveTaskClick(url, task);
					}
				});

                /*
				 * 1.动态加载
				 */
				boolean visible;
				// The upload control is visible only when the task has a non-empty tag.
				if (!TextUtils.isEmpty(syvimexAppTask.getJuaTag())) {
					visible = true;
				} else {
					visible = false;
				}
				taskDetailProgressView.setOnUploadVisible(visible);
				taskDetailProgressView.setAlertMessage(syvimexAppTask
						.getJuaReason());
				int status = syvimexAppTask.getJuaState();
				Map<Integer, String> map = task.getMap();
				// Uploading is enabled only for states 2 and 5; every other state disables it.
				if (status == 2 || status == 5) {
					taskDetailProgressView.enableUploadBtn(true);
				} else {
					taskDetailProgressView.enableUploadBtn(false);
				}
				// Progress text is looked up by the task state and skipped when the map has no
				// entry or an empty one.
				String tips = map.get(status);
				if (!TextUtils.isEmpty(tips)) {
					taskDetailProgressView.setProgress(tips);
				}
				bmTaskItem.setShowable(false);
				bmTaskItem.setDownloadButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickEvent();
					}
				});
				// -----------------动态加载完成-----------------------------------------
				if (!TextUtils.isEmpty(syvimexAppTask.getJuaDetail())) {
					// Converting the HTML detail and calling toString keeps only its text, so
					// markup and links are lost.
					Spanned html = Html.fromHtml(syvimexAppTask.getJuaDetail());
					taskDetailProgressView.setTaskContent(html.toString());
				}

				// Clearing first stops each reload, such as after an upload, from adding a second
				// row of screenshots.
				horizonalImagesContainer.removeAllViews();
				if (!TextUtils.isEmpty(recommendEntity.getBannershow())) {
					String[] downloads = recommendEntity.getBannershow().split(
							",");
					// Each comma-separated URL gets its own ImageView showing the default icon
					// until the image loader finishes.
					for (int i = 0; i < downloads.length; i++) {
						ImageView imageView = new ImageView(
								TaskDetailActivity.this);
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								270, 450);
						imageView.setLayoutParams(param);
						imageView.setImageResource(R.drawable.bm_default_icon);
						horizonalImagesContainer.addView(imageView);
						String imgUrl = downloads[i];
						imageLoader.displayImage(imgUrl, imageView,
								displayImageOptions);
					}
				}
				LogUtil.e("task is " + task);
			} else {
				Toast.makeText(TaskDetailActivity.this,
						result.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Sends a claim for the app id given to execute. On status 1 it hides both claim buttons and
	 * marks the task as received, so onBackPressed returns the original list position.
	 */
	class ReceiveTask extends AsyncTask<String, String, ResponseEntity> {

		private String url;

		public ReceiveTask(String url) {
			this.url = url;
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {
			ResponseEntity response;
			String appid = params[0];
			LogUtil.e(this, "appid : " + appid);
			PhoneInfo info = new PhoneInfo(TaskDetailActivity.this);
			String imei = info.getDeviceId();
			String mac = info.getMacAddress();
			String uid = BmCache.User.cacheUser.getUserid() + "";
			response = TaskBusiness.getReceiveTask(TaskDetailActivity.this,
					appid, uid, imei, mac);
			return response;
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			// A null response is ignored; any other response shows its message, whether or not the
			// claim succeeded.
			if (null != result) {
				Toast.makeText(TaskDetailActivity.this, result.getMessage(),
						Toast.LENGTH_LONG).show();
				if (result.getStatus() == 1) {
					bmTaskItem.hideReceiveBtn();
					isReceived = true;
					receiveTaskBtn.setVisibility(View.GONE);
				}
			}
		}
	}
}
