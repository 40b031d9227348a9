/*
 * Shows the installed version and lets the user check for an update. A button click, when the
 * network is available, reads the channel from manifest metadata and starts UpdateCheckTask, whose
 * reply either opens UpdateDialogFragment or shows an up-to-date toast. Confirming the dialog
 * passes the file URL and a fixed external-storage path to d_2 with a callback. When that callback
 * receives a File, the code compares its package name and signatures with the running app, and
 * only on a match starts the installer and ends the process. The error callback or a mismatch
 * offers a retry dialog that calls downloadApk again.
 */
package com.torvenix.pellanix.component.activity;

import a.a.a.d_2;
import a.a.a.f.a_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.api.ApiClient;
import com.torvenix.pellanix.common.DeviceInfo;
import com.torvenix.pellanix.component.fragment.UpdateDialogFragment;
import com.torvenix.pellanix.component.fragment.UpdateDialogFragment.UpdateDialogListener;
import com.torvenix.pellanix.component.view.BmActionBarView;
import com.torvenix.pellanix.component.view.BmActionBarView.OnLeftAndRightClickListener;
import com.torvenix.pellanix.util.PrefUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.util.VersionUtils;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.UpdateFileInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * 关于我们
 */
public class AboutUsActivity extends FragmentActivity {
	
	/**显示版本号*/
	TextView versionText;
	
	/**更新版本*/
	Button updateButton;
    
    /**
     * Alias of this activity; its only use is as the Context passed to VersionUtils in onCreate.
     */
    Activity activity = AboutUsActivity.this;
  
    /**
     * Page start uses the same string resource as the page end in onPause, so the analytics agent
     * gets a matching pair for this screen.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	String aboutPageName = getResources().getString(R.string.bm_umeng_mobclick_about_us);
    	MobclickAgent.onPageStart(aboutPageName);
    	MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	String aboutPageName = getResources().getString(R.string.bm_umeng_mobclick_about_us);
    	MobclickAgent.onPageEnd(aboutPageName);
    	MobclickAgent.onPause(this);
    }    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        
        // Must follow setContentView, because setupActionBar finds the bar by id in the inflated
        // layout.
        setupActionBar("关于");
        
        versionText = (TextView) findViewById(R.id.version_name);
        updateButton = (Button) findViewById(R.id.version_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//无网络时只提示，否则检查更新
				if (!NetworkUtils.isNetworkAvailable(AboutUsActivity.this)) {
					Toast.makeText(AboutUsActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
				} else {
					checkUpdate();
				}
			}
		});
        
        // show version
        String versionName = VersionUtils.getVersionName(activity);
        // Shows the versionName from VersionUtils after the version label, e.g. a version name of
        // 2.1 is shown as the label followed by 2.1.
        versionText.setText("版本:" + versionName);
        
    }
    /**
     * 初始化标题栏
     */
    private void setupActionBar(String title) {
    	actionBar = (BmActionBarView) findViewById(R.id.id_taskAboutUs_top_bar);
    	actionBar.setOnLeftAndRightClickListener(new OnLeftAndRightClickListener() {
			@Override
			public void onRightButtonClick() {
			}
			@Override
			public void onLeftButtonClick() {
				AboutUsActivity.this.finish();
			}
			@Override
			public void onBackButtonClick() {
				AboutUsActivity.this.finish();
			}
		});
    	// The title goes in the middle and the right text is null. The next line shows only the
    	// left button, which is why onRightButtonClick does nothing.
    	actionBar.setMiddleTextViewAndRightTextViewValue(title, null);
    	actionBar.setLeftButtonAndRightButtonVisibility(true, false);
    }//end setupActionBar()
    
    private void checkUpdate() {
    	//请求服务，检查更新
		try {
			// GET_META_DATA is needed for metaData to be filled in; the channel is the
			// UMENG_CHANNEL manifest entry.
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String channel = appInfo.metaData.getString("UMENG_CHANNEL");

			// The version code becomes a String by concatenation, e.g. 42 becomes "42". The task
			// gets every request value through its constructor, so execute() is called with no
			// arguments.
			UpdateCheckTask updateCheckTask = new UpdateCheckTask("" + DeviceInfo.getVersionCode(this), DeviceInfo.getDeviceId(AboutUsActivity.this), channel, getPackageName(), this);
			updateCheckTask.execute();
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package can't be found, only the stack trace is printed; no task
			// starts and the user sees nothing.
			e.printStackTrace();
		}//end try...catch()
    }//end checkUpdate()
    
    /**
     * doInBackground sends the update request off the UI thread through requestUpdate, and
     * onPostExecute hands the reply to handleResponse on the UI thread. Toasts use the enclosing
     * activity, not the stored context.
     */
    class UpdateCheckTask extends AsyncTask<String, Void, ResponseEntity> {
    	
    	private String versionCode;
    	private String deviceId;
		private String channel;
		private String packageName;
    	private Context context;
    	
    	public UpdateCheckTask (String versionCode, String deviceId, String channel, String packageName, Context context) {
    		this.versionCode = versionCode;
    		this.deviceId = deviceId;
			this.channel = channel;
			this.packageName = packageName;
    		this.context = context;
    	}
    	
    	@Override
    	protected ResponseEntity doInBackground(String... params) {
    		return requestUpdate(params);
    	}
    	
    	@Override
    	protected void onPostExecute(ResponseEntity result) {
    		handleResponse(result);
    	}
    	
    	protected ResponseEntity requestUpdate(String... params) {
    		return ApiClient.getAppUpdate(context, versionCode, deviceId, channel, packageName);
    	}
    	
    	/**
    	 * Status 0 means an update is offered: a non-empty result string is parsed as JSON into
    	 * UpdateFileInfo and passed to showUpdateDialog. Status 1 shows the already-latest toast.
    	 * A null entity, any other status, an empty result or a null parse shows nothing beyond
    	 * the log line.
    	 */
    	protected void handleResponse(ResponseEntity responseEntity) {
    		LogUtil.e("aua", "responseEntity==" + responseEntity);
    		if (null != responseEntity) {
    			if (responseEntity.getStatus() == 0) {
    				String result = responseEntity.getResult();
    				if (!TextUtils.isEmpty(result)) {
    					Gson gson = new Gson();
    					// TypeToken supplies Gson with the target type; for this non-generic class
    					// it acts the same as UpdateFileInfo.class.
    					Type type = new TypeToken<UpdateFileInfo>() {}.getType();
    					UpdateFileInfo info = gson.fromJson(result, type);
    					if (null != info) {
    						showUpdateDialog(info);
    					}
    				}
    			} else if (responseEntity.getStatus() == 1) {
    				Toast.makeText(AboutUsActivity.this, "当前版本为最新，无需更新。", Toast.LENGTH_SHORT).show();
    			}
    		}
    		
    	}
    }//end UpdateCheckTask
    
    /**
     * Created on the first showUpdateDialog call and kept for later calls. downloadApk and the
     * retry dialog's cancel button also dismiss it.
     */
    private UpdateDialogFragment updateDialog;
    
	protected void showUpdateDialog(final UpdateFileInfo info) {
		if (updateDialog == null) {
			updateDialog = new UpdateDialogFragment(info);
		}
		// The listener is replaced on every call, so confirm uses the file URL from the info
		// passed in this call.
		updateDialog.setListener(new UpdateDialogListener() {
			@Override
			public void onConfirm(View v) {
				downloadApk(info.getFileUrl());
				// Any exception thrown by dismiss is ignored, here and in the other dismiss calls
				// below.
				try{
					updateDialog.dismiss();
				}catch (Exception e){}
			}

			@Override
			public void onCancel(View v) {
				try{
					updateDialog.dismiss();
				}catch (Exception e){}
			}
		});
		// FragmentManager throws IllegalStateException when the activity state has already been
		// saved. It is swallowed, so the dialog just doesn't appear.
		try{
			updateDialog.show(getSupportFragmentManager(), "dialog11");
		}catch (IllegalStateException e){}
	}

    /**
     * Dismisses the update dialog and shows the background-update toast, ignoring any exception.
     * It then calls d_2's a with the URL, temp.apk under external storage, false and a callback.
     * The Throwable callback prints the trace and offers a retry, the progress callback does
     * nothing, and the File callback checks the package before starting the installer.
     */
    private void downloadApk(final String url) {
    	//显示Toast
    	try{
    		updateDialog.dismiss();
    		Toast.makeText(AboutUsActivity.this, "八门神器正在后台更新", Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
    	new d_2().a(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp.apk", false, new a_2<File>() {
			@Override
			public void a(Throwable throwable, int i, String s) {
				//下载失败，弹出重试对话框
				super.a(throwable, i, s);
				throwable.printStackTrace();
				showRetryDialog(url);
			}

			@Override
			public void a(long current, long count) {
			}

			@Override
			public void a(File assets) {
				super.a(assets);
				// A file whose package name or signatures differ from the running app is deleted
				// and handled like the error callback, with a retry dialog.
				if (!isSameSignedPackage(assets)) {
					assets.delete();
					showRetryDialog(url);
					return;
				}
				Intent intent = new Intent();
            	intent.setAction(Intent.ACTION_VIEW);
            	intent.addCategory(Intent.CATEGORY_DEFAULT);
            	intent.setDataAndType(Uri.fromFile(assets), "application/vnd.android.package-archive");
            	startActivity(intent);
            	// The process ends right after the installer is started.
            	exitApp();
			}
		});
    }

	/**
	 * Reads the archive's package name and signatures with getPackageArchiveInfo. Returns true
	 * only when the archive parses, has at least one signature and carries this app's package
	 * name, and its signature array equals the installed app's element by element, in the same
	 * order and with the same length. A parse failure or a missing own package gives false.
	 */
	private boolean isSameSignedPackage(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(self.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The preference write and the analytics notice must come before System.exit(0), which ends
	 * the process and does not return.
	 */
	private void exitApp() {
		PrefUtils.putBoolean(AboutUsActivity.this, "EXIT", "isNormalExit", true);
		MobclickAgent.onKillProcess(AboutUsActivity.this);//友盟
		System.exit(0);
	}
	
	/**
	 * Confirm calls downloadApk again with the same URL, so every failure can lead to another
	 * attempt. Cancel only tries to dismiss the update dialog and ignores any error.
	 */
	private void showRetryDialog(final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("下载失败，是否重新下载？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadApk(url);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
	    			updateDialog.dismiss();
				}catch (Exception e){}
			}
		});
		builder.show();
	}

	
	/**
	 * Set in setupActionBar during onCreate.
	 */
	private BmActionBarView actionBar;
}//end class
