/*
 * Hosts the page named by the url intent extra in a WebView, whose page titles feed the action bar
 * and whose script can call JavaScriptCallback, registered as obj. Every onResume refreshes the
 * user fields and then reloads the page. onPageStarted records the current page's host in
 * pageHost; goToActivity and postUserInfo compare that host with the intent URL's host and do
 * nothing on a mismatch. The right action-bar button runs DictionaryLoadTask, which fetches a
 * dictionary list and shares its first entry through the share panel. onActivityResult forwards
 * results to the share API.
 */
package com.torvenix.pellanix.component.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.api.DictionaryApi;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.component.fragment.LoginDialogFragment;
import com.torvenix.pellanix.component.fragment.LoginDialogFragment.LoginDialogListener;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.torvenix.pellanix.components.views.view.BmActionBarView.OnLeftAndRightClickListener;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexDictionary;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动公共页面，WebView
 *
 */
public class BmActivityWebviewActivity extends FragmentActivity {
	/**页面简易标题栏**/
	private BmActionBarView actionBar;
	
	/**webview**/
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read once here and loaded on each onResume; its host is the one site the host-checked
		// bridge methods accept. Without the extra, url stays null and those methods always
		// refuse.
		url = getIntent().getStringExtra("url");
		
		setContentView(R.layout.bm_activity_activity_webview);

		//初始化视图
		initViews();
	}//end onCreate()
	
	/**
	 * Filled by loadUserInfo on each onResume and read by postUserInfo on the bridge's thread.
	 */
	private String uid;
	private String username;
	private String macAddress;
	private String imei;
	/** The host of the page the view is on, set on the UI thread and read by the bridge's thread. */
	private volatile String pageHost;
	
	/**
	 * Runs on every onResume, so values cached while another screen was in front are read again
	 * when this one returns.
	 */
	private void loadUserInfo() {
		uid = BmCache.User.getUid(this);
		username = BmCache.User.getUsername(this);
		PhoneInfo phoneInfo = new PhoneInfo(this);
		macAddress = phoneInfo.getMacAddress();
		imei = phoneInfo.getDeviceId();
	}
	
	/**
	 * Forwards every activity result to UMShareAPI, which uses it to complete share flows started
	 * from this activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * The user fields are refreshed before the page reloads, so script on the new load sees
	 * current values through postUserInfo.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadUserInfo();
		webView.loadUrl(url);
		String aboutPageName = "八门神器活动页面";
		MobclickAgent.onPageStart(aboutPageName);
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		String aboutPageName = "八门神器活动页面";
		MobclickAgent.onPageEnd(aboutPageName);
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 初始化views
	 */
	private void initViews() {
		actionBar = (BmActionBarView) findViewById(R.id.id_babv_activity_activity_backView);
		actionBar.setOnLeftAndRightClickListener(new OnLeftAndRightClickListener() {
				@Override
				public void onRightButtonClick() {
					// THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind
					// other AsyncTasks on the default serial executor.
					new DictionaryLoadTask(BmActivityWebviewActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
				}
				@Override
				public void onLeftButtonClick() {
					finish();
				}
				@Override
				public void onBackButtonClick() {
					finish();
				}
			});
		Drawable drawableRigth = getResources().getDrawable(R.drawable.activity_share);
		actionBar.drawOnButton(null, null, null, drawableRigth);
		actionBar.setLeftButtonAndRightButtonVisibility(true, true);
		
		webView = (WebView) findViewById(R.id.id_wv_activity_activity_webview);
		WebSettings webSettings = webView.getSettings();
		//设置支持JavaScript执行
		webSettings.setJavaScriptEnabled(true);
		//将图片调整到适合WebView的大小
		webSettings.setUseWideViewPort(true);
		//缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);
		//支持缩放
		webSettings.setSupportZoom(true);
		
		// TitleChromeClient copies each received page title into the action bar.
		webView.setWebChromeClient(new TitleChromeClient());
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String page, Bitmap favicon) {
				super.onPageStarted(view, page, favicon);
				pageHost = page == null ? null : Uri.parse(page).getHost();
			}
		});
		
		//注册js调用的对象，它的对象名为“obj”
		webView.addJavascriptInterface(new JavaScriptCallback(this), "obj");
	}
	
	/**
	 * Bridge object the page calls through obj. goToActivity and postUserInfo first check that
	 * pageHost matches the host of the intent URL.
	 */
	public class JavaScriptCallback {
	
		private Context mContext;
		
		public JavaScriptCallback(Context c) {
			mContext = c;
		}
		
		//将从Js中调用的方法声明为JavascriptInterface
		@JavascriptInterface
		public void goToActivity(String clazzName) {
			LogUtil.e("gl", "goToActivity **********" + clazzName);
			// Only the intent URL's site opens the app's screens, not a page reached from it.
			String home = url == null ? null : Uri.parse(url).getHost();
			if (home == null || !home.equalsIgnoreCase(pageHost)) {
				return;
			}
			try {
				// The page must pass a fully qualified class name known to this app's class
				// loader; an unknown name only prints the trace.
				Class<?> clazz = Class.forName(clazzName);
				Intent intent = new Intent();
				intent.setClass(BmActivityWebviewActivity.this, clazz);
				BmActivityWebviewActivity.this.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		//调用分享组件
		@JavascriptInterface
		public void share(String title, String text, String targetUrl, String imgUrl) {
			// Opens the share panel with three targets, using the title, text, target link and
			// image URL given by the page. Result toasts use mContext.
			SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA};
			UMShareListener shareListener = new UMShareListener() {
				@Override
			    public void onResult(SHARE_MEDIA platform) {
			    	Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
			    }

			    @Override
			    public void onError(SHARE_MEDIA platform, Throwable t) {
			    	Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
			    }

			    @Override
			    public void onCancel(SHARE_MEDIA platform) {
			    	Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
			    }
			};
			new ShareAction(BmActivityWebviewActivity.this)
				.setDisplayList(displaylist)
				.setCallback(shareListener)
				.withTitle(title)
				.withText(text)
				.withTargetUrl(targetUrl)
				.withMedia(new UMImage(BmActivityWebviewActivity.this, imgUrl))
				.open();
		}//end share()
		
		//返回用户信息
		@JavascriptInterface
		public String postUserInfo() {
			// Only the intent URL's site gets the user's data, not a page reached from it.
			String home = url == null ? null : Uri.parse(url).getHost();
			if (home == null || !home.equalsIgnoreCase(pageHost)) {
				return null;
			}
			// Builds JSON with the keys uid, username, macaddress and imei from the fields loaded
			// on resume, e.g. {"uid":"7","username":"u1",...}. JSONObject.put with a null value
			// removes the key, so unset fields are left out. A JSONException makes the method
			// return null.
			String userInfos = null;
			JSONObject params = new JSONObject();
			try {
				params.put("uid", uid);
				params.put("username", username);
				params.put("macaddress", macAddress);
				params.put("imei", imei);
				userInfos = params.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return userInfos;
		}//end postUserInfo()
		
		@JavascriptInterface
		public void showTipsDialog(String title, String content, String buttonName) {
			LogUtil.e("gl", "zzzzzzzzzzzzzzzzzzz  showTipsDialog");
			// A one-button alert with the title, message and button label given by the page; the
			// button only dismisses it.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(title);
			builder.setMessage(content);
			builder.setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
		
		@JavascriptInterface
		public void showLoginDialog() {
			// A new LoginDialogFragment is made on each call and shown under the tag login, and
			// its listener is attached after show. Confirm dismisses it and opens LoginActivity
			// with the flag extra BmLoginDialogFragment; cancel only dismisses.
			final LoginDialogFragment dialog = new LoginDialogFragment("请先登录");
			dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
			if (!dialog.isAdded()) {
				dialog.show(getSupportFragmentManager(), "login");
			}//end dialog.isAdded()
            
            dialog.setListener(new LoginDialogListener() {
    			@Override
    			public void onConfirm(View v) {
    				dialog.dismissDialog();
    				Intent intent = new Intent();
    				intent.putExtra("flag", "BmLoginDialogFragment");
    				intent.setClass(BmActivityWebviewActivity.this, LoginActivity.class);
    				BmActivityWebviewActivity.this.startActivity(intent);
    			}//end onConfirm()
    			@Override
    			public void onCancel(View v) {
    				dialog.dismissDialog();
    			}//end onCancel()
    		});
		}
	}//end JavaScriptCallback
	
	/**
	 * onPreExecute shows a progress dialog, doInBackground fetches the dictionary, and on the UI
	 * thread the dialog is dismissed before anything is shared. Nothing is shared on a null reply,
	 * a status other than 0, a null result, an empty list or a null first element.
	 */
	class DictionaryLoadTask extends AsyncTask<String, Void, ResponseEntity> {
		private Context context;
		private Dialog progressDialog;
		
		public DictionaryLoadTask(Context context) {
			this.context = context;
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog = new Dialog(context, R.style.JokeDialog);
			View dialogView = View.inflate(context, R.layout.alert_progress, null);
			progressDialog.setContentView(dialogView);
			progressDialog.show();
		}
		
		@Override
		protected ResponseEntity doInBackground(String... params) {
			return loadDictionary(params);
		}
		
		@Override
		protected void onPostExecute(ResponseEntity result) {
			handleDictionary(result);
		}
		
		protected ResponseEntity loadDictionary(String... params) {
			return DictionaryApi.fetchDictionary(context);
		}
		
		protected void handleDictionary(ResponseEntity responseEntity) {
			if (null != progressDialog) {
				progressDialog.dismiss();
			}
			if (null != responseEntity) {
				if (responseEntity.getStatus() == 0 && responseEntity.getResult() != null) {
					Gson gson = new Gson();
					Type type = new TypeToken<List<SyvimexDictionary>>() {}.getType();
					List<SyvimexDictionary> dictionaryList = gson.fromJson(responseEntity.getResult(), type);
					if (null != dictionaryList && !dictionaryList.isEmpty() && dictionaryList.get(0) != null) {
						SyvimexDictionary dictionary = dictionaryList.get(0);
						// The first entry's title, value, descript and valdes become the share
						// title, text, target link and image URL, in that order.
						shareContent(dictionary.getTitle(), dictionary.getValue(), dictionary.getDescript(), dictionary.getValdes());
					}
				}
			}
		}
	}//end DictionaryLoadTask
	
	/**
	 * 分享内容
	 */
	private void shareContent(String title, String text, String targetUrl, String imgUrl) {
		// Same three targets as the bridge's share; these callbacks also write a log line before
		// each toast.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA};
		UMShareListener shareListener = new UMShareListener() {
			@Override
		    public void onResult(SHARE_MEDIA platform) {
		    	LogUtil.e("gl", "activity onResult");
		    	Toast.makeText(BmActivityWebviewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
		    }

		    @Override
		    public void onError(SHARE_MEDIA platform, Throwable t) {
		    	LogUtil.e("gl", "activity onError");
		    	Toast.makeText(BmActivityWebviewActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
		    }

		    @Override
		    public void onCancel(SHARE_MEDIA platform) {
		    	LogUtil.e("gl", "activity onCancel");
		    	Toast.makeText(BmActivityWebviewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
		    }
		};
		new ShareAction(BmActivityWebviewActivity.this)
				.setDisplayList(displaylist)
				.setCallback(shareListener)
				.withTitle(title)
				.withText(text)
				.withTargetUrl(targetUrl)
				.withMedia(new UMImage(BmActivityWebviewActivity.this, imgUrl))
				.open();
	}//end shareContent()
	
	/**
	 * Puts each page title in the action bar's middle text with empty right text, skipping the
	 * update if actionBar is null.
	 */
	class TitleChromeClient extends WebChromeClient {
		@Override  
        public void onReceivedTitle(WebView view, String title) {  
            super.onReceivedTitle(view, title);
            if (null != actionBar) {
            	actionBar.setMiddleTextViewAndRightTextViewValue(title, "");
            }
        }
	}//end class TitleChromeClient
	
	/**
	 * The page address from the intent. onResume loads it, and its host is the only host the
	 * checked bridge methods accept.
	 */
	private String url;
}//end class
