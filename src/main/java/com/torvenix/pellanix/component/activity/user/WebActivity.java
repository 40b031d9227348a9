/*
 * Hosts a payment web page in a WebView and returns a status string to the caller. initView reads
 * the page URL from the launching intent and must run before setupWebView, which configures the
 * view, registers JsInterface under "bmsdk", installs a client that routes payment-app links to
 * outside apps, appends any extras as query pairs and loads the page. The page's script ends the
 * flow through JsInterface: every callback except showDialog puts payStatus in a result intent
 * under "money", calls setResult with resultCode and finishes. The back key does the same.
 * payStatus leaves "requesting" only through the success and error callbacks.
 */
package com.torvenix.pellanix.component.activity.user;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.TransactionDetailsActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.torvenix.pellanix.component.view.LoadingDialogUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WebActivity extends SyvimexActivity {
	// JS调用java代码的接口名称
	public static final String jsInterfaceName = "bmsdk";
	private WebView webView;

	/**
	 * Every setResult call in this class passes this value, and nothing here changes it from 2.
	 */
	private int resultCode = 2;
	/**
	 * Sent back as the "money" result extra. onPaymentSuccess sets it to "success" and
	 * onPaymentError sets it to "fail", so a back press before either callback reports
	 * "requesting".
	 */
	private String payStatus = "requesting";

	private AlertDialog loadingDialog;
	private String url;

	/**
	 * If this is set before setupWebView runs, each key/value pair is appended to the loaded URL.
	 * Nothing in this class assigns it.
	 */
	public Bundle extras;
	/**
	 * Assigned in initView and used only by onPaymentError to send the error broadcast.
	 */
	private LocalBroadcastManager progressHelper;

	private static final String alipayIntentUrl = "intent://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s%3Dweb-other&_t={time}#Intent;scheme=alipayqr;package=com.eg.android.AlipayGphone;end";
	private static final long REDIRECT_DELAY_MS = 1500; // 跳转延迟，单位是毫秒（1.5s）
	private static final int MSG_OPEN_URL = 1000; // 跳转支付宝的消息 code
	private static final String alipayQrPrefix = "https://qr.alipay.com/";
	/**
	 * Never reset once true, so later platformapi/startapp links are ignored for the rest of the
	 * activity's life.
	 */
	private volatile boolean alipayLaunched; // 支付宝跳转标记，true-已经打开了支付宝， false-未打开支付宝
	/**
	 * Bound to the main looper. The QR branch of shouldOverrideUrlLoading posts MSG_OPEN_URL with
	 * the code in obj, and onDestroy clears the queue.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_OPEN_URL:
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Clears the component and the selector and adds BROWSABLE, so the parsed intent resolves only
	 * through its action, data and categories, not an explicit target named in the URL. Parse or
	 * start failures are only logged, yet the flag is still set afterwards, so a failed launch is
	 * not retried.
	 */
	private void launchIntentUrl(String intentUrl) {
		try {
			Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.setComponent(null);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				intent.setSelector(null);
			}
			startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
		alipayLaunched = true;
	}

	/**
	 * 自定义javascript中调用android的交互类
	 */
	public class JsInterface {
		private Context context;

		public JsInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void back2Game() {
			Intent intent =new Intent();
			intent.putExtra("money",payStatus);
			setResult(resultCode, intent);
			finish();
		}
		
		@JavascriptInterface
		public void showDialog(String msg) {
		}

		@JavascriptInterface
		public void bindMobile() {
			Intent intent =new Intent();
			intent.putExtra("money",payStatus);
			setResult(resultCode, intent);
			finish();
		}

		@JavascriptInterface
		public void onPaymentSuccess(String orderNo) {
			payStatus = "success";
			startActivity(new Intent(WebActivity.this, TransactionDetailsActivity.class).putExtra("money",getIntent().getStringExtra("money")));
			Intent intent =new Intent();
			intent.putExtra("money",payStatus);
			setResult(resultCode, intent);
			finish();
		}

		@JavascriptInterface
		public void onPaymentError(int errorCode, String msg, String orderNo) {
			payStatus = "fail";
			Intent intent = new Intent("com.torvenix.sdk.ACTION_PAY_ERROR");
			intent.putExtra("orderNo", orderNo);
			intent.putExtra("code", errorCode);
			intent.putExtra("message", msg);
			progressHelper.sendBroadcast(intent);
			Intent intent2 =new Intent();
			intent2.putExtra("money",payStatus);
			setResult(resultCode, intent2);
			finish();
		}
	}

	@Override
	public void initView() {
		// Must be read before setupWebView, because setupWebView builds the URL to load from this
		// field.
		url = getIntent().getStringExtra("bm_sdk_web_url");

		progressHelper = LocalBroadcastManager.getInstance(this);
		webView = (WebView) findViewById(R.id.bm_web_main_webView);
		setupWebView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.bm_layout_act_web;
	}

	/**
	 * WebView 配置
	 */
	protected void setupWebView() {
		WebSettings webSettings = webView.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and later, an HTTPS page is blocked from loading HTTP subresources.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webSettings.setAppCacheEnabled(true);// 开启缓存
		webSettings.setAppCachePath((getApplicationContext()).getDir("cache", 0).getPath());// 缓存路径
		// 1024 * 1024 * 5 = 5,242,880 bytes.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5); // 设置缓存最大空间5M
		webSettings.setJavaScriptEnabled(true); // 支持javascript
		webSettings.setDomStorageEnabled(true);// 缓存
		webSettings.setPluginState(WebSettings.PluginState.ON);// 支持插件
		// 添加js交互接口类，并起别名
		webView.addJavascriptInterface(new JsInterface(this), jsInterfaceName);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells WebView the link was handled here and must not be loaded.
				// The branches for weixin, alipay schemes, mqqapi and intent links keep true. Only
				// the QR prefix branch and the final fallback defer to the base client, which
				// returns false so WebView loads the URL.
				boolean result = true;
				if (url.startsWith(alipayQrPrefix)) {
					String urlCode = url.replace(alipayQrPrefix, "");

					Message message = Message.obtain();
					message.what = MSG_OPEN_URL;
					message.obj = urlCode;
					// Sent at once above API 23. On API 23 and below it is delayed by
					// REDIRECT_DELAY_MS, which is 1500 ms.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
						handler.sendMessage(message);
					} else {
						handler.sendMessageDelayed(message, REDIRECT_DELAY_MS);
					}
					result = super.shouldOverrideUrlLoading(WebActivity.this.webView, url);
				} else {
					if (url.startsWith("weixin://")) {
						if (isWeChatInstalled(WebActivity.this)) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							startActivity(intent);
						} else {
							Toast.makeText(WebActivity.this, "未检测到微信客户端", Toast.LENGTH_SHORT).show();
							if (webView.canGoBack()) {
								webView.goBack();
							}
						}
					} else if (url.startsWith("alipayqr") || url.startsWith("alipays")) {
						// An ACTION_VIEW intent on the raw link is started only when some activity
						// resolves the alipays scheme; otherwise only a toast appears.
						if (isAlipayInstalled(WebActivity.this)) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							startActivity(intent);
						} else {
							Toast.makeText(WebActivity.this, "未检测到支付宝客户端", Toast.LENGTH_SHORT).show();
						}
						result = true;
					} else if (url.startsWith("mqqapi://")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(url);
						intent.setData(content_url);
						startActivity(intent);

						// WebActivity.this.url is the page URL from the launching intent, not the
						// link parameter. The activity closes after the handoff only when that
						// page URL contains "jubaopay".
						if (url.startsWith("mqqapi://") && WebActivity.this.url.contains("jubaopay")) {

							finish();
						}

					} else if (url.startsWith("intent://platformapi/startapp")
								|| url.startsWith("alipays://platformapi/startapp")
								) {

						// Only the first startapp link in the activity's life is launched; see
						// alipayLaunched.
						if (!alipayLaunched) {
							launchIntentUrl(url);
						}

					} else if (url.startsWith("intent://") && url.contains("com.tencent.mm")) {

						try {
							// Handled the same way as launchIntentUrl, except that alipayLaunched
							// is not set, so these links are launched every time.
							Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							intent.addCategory("android.intent.category.BROWSABLE");
							intent.setComponent(null);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
								intent.setSelector(null);
							}
							startActivity(intent);

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						result = super.shouldOverrideUrlLoading(WebActivity.this.webView, url);
					}
				}

				return result;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// loadingDialog is created before loadUrl, so it already exists when the first
				// page starts.
				if (loadingDialog != null && !loadingDialog.isShowing()) {
					loadingDialog.show();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Dismissed on every page finish, so redirects show and hide the dialog once per
				// page.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				super.onProgressChanged(view, newProgress);
			}
		});
		// Example: extras {a=1} gives "params1=1&a=1&". Values use their toString form with no
		// encoding. The suffix is appended to url verbatim, with no '?' added.
		StringBuffer sb = new StringBuffer();
		if (extras != null) {
			sb.append("params1=1&");
			Set<String> set = extras.keySet();
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String next = iterator.next();
				sb.append(next);
				sb.append("=");
				sb.append(extras.get(next));
				sb.append("&");
			}
		}
		loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "载入中，请稍候...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadUrl(webView, url + sb.toString());
		System.out.println("url========" + url + sb.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void loadUrl(WebView webView, String url) {
		webView.loadUrl(url);
	}

	/**
	 * 判断微信是否安装
	 */
	private boolean isWeChatInstalled(Context context) {
		// Scans every installed package for "com.tencent.mm". A null list counts as not installed.
		List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
		if (pInfo != null) {
			for (int i = 0; i < pInfo.size(); i++) {
				String pn = pInfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断支付宝是否安装
	 */
	public static boolean isAlipayInstalled(Context context) {
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		return componentName != null;
	}

	@Override
	public void onDestroy() {
		// Dismissed before super.onDestroy so the dialog's window is not left attached to a
		// destroyed activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
		//清除掉handler发送的任务队列
		handler.removeCallbacksAndMessages(null);
		// Child views are removed before destroy, and the field is then nulled so the WebView can
		// be collected.
		webView.removeAllViews();
		webView.destroy();
		webView = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always returns payStatus and finishes, whatever the WebView's own back
		// history holds.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent =new Intent();
			intent.putExtra("money",payStatus);	
			setResult(resultCode, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
