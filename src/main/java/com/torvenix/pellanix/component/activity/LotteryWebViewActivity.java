/*
 * Hosts the server's lottery page in a WebView and links it to native code through the
 * "nativeMethod" JavaScript object. Flag "a" from the page opens the gift screen. Flag "b" either
 * calls the page's draw() or, when logged out, shows a login dialog that can open the login
 * screen. onCreate loads the page without a uid, and every onResume reloads it with the stored
 * uid, so coming back from login refreshes it. Links on the server's host stay in the WebView;
 * other links go to an external viewer.
 */
package com.torvenix.pellanix.component.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.common.ServerUrlProvider;
import com.torvenix.pellanix.component.fragment.LoginDialogFragment;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

public class LotteryWebViewActivity extends FragmentActivity {

	/**
	 * Set in initWebView during onCreate; onResume and the JavaScript bridge both use it, so
	 * initWebView must run before the first resume.
	 */
	private WebView webView;
	/**
	 * Created once on first use and reused for later prompts; its style and listener are set again
	 * on each show.
	 */
	private LoginDialogFragment loginDialog;
	private BmActionBarView actionBar;

	/**
	 * Created with the activity on the main thread, so posted work runs there. JavascriptInterface
	 * calls arrive on a WebView background thread, so UI work must go through this handler.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_lottery_webview);
		initActionBar();
		initWebView();
	}

	@SuppressLint("JavascriptInterface")
	public void initWebView() {
		webView = (WebView) findViewById(R.id.myWebView);
		WebSettings settings = webView.getSettings();
		// Wide viewport plus overview mode scales the page to fit the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		// Only methods marked @JavascriptInterface on JsInteration can be called from page scripts
		// as nativeMethod.
		webView.addJavascriptInterface(new JsInteration(), "nativeMethod");
		webView.setWebViewClient(new UrlOverrideClient());
		webView.setWebChromeClient(new WebChromeClient() {

		});
		// This first load has no uid parameter; onResume runs right after onCreate and loads the
		// page again with the uid.
		webView.loadUrl(ServerUrlProvider.getInstance().getServerUrl(this)
				+ "/bamenjifen/draw.jsp");
	}

	private void initActionBar() {
		actionBar = (BmActionBarView) findViewById(R.id.id_lottery_top_bar);
		actionBar
				.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {

					@Override
					public void onLeftButtonClick() {
						// The left and back buttons both route through onBackPressed, so the
						// caller always gets RESULT_OK.
						onBackPressed();
					}

					@Override
					public void onRightButtonClick() {
					}

					@Override
					public void onBackButtonClick() {
						onBackPressed();
					}
				});
		actionBar.setMiddleTextViewAndRightTextViewValue(
				getString(R.string.bm_string_lottery), null);
		// The right button is hidden, which matches its empty click handler.
		actionBar.setLeftButtonAndRightButtonVisibility(true, false);
	}

	class UrlOverrideClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only the hosts are compared, case-sensitively. A link on another host, or one with
			// no host (getHost null), goes to ACTION_VIEW instead of loading in place.
			Uri target = Uri.parse(url);
			Uri base = Uri.parse(ServerUrlProvider.getInstance().getServerUrl(LotteryWebViewActivity.this));
			if (TextUtils.equals(target.getHost(), base.getHost())) {
				view.loadUrl(url);
				return true;
			}
			// Both branches return true, so the WebView never navigates by itself. If no app
			// handles the intent, startActivity throws and the link is only logged.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, target));
			} catch (Exception e) {
				LogUtil.e("gl", "open link failed" + e);
			}
			return true;
		}
	}

	public class JsInteration {
		@JavascriptInterface
		public void toActivity(String flag) {
			LogUtil.e("gl", "toActivity" + flag);
			// Flags other than "a" and "b" are only logged.
			if (TextUtils.equals(flag, "a")) {
				ARouterUtils.navigate("/appCenter/MyGiftActivity", LotteryWebViewActivity.this);
			} else if (TextUtils.equals(flag, "b")) {
				LogUtil.e("zl", "b");
				// The login check runs on the bridge thread. The WebView call and the dialog must
				// run on the UI thread, so both are posted.
				if (BmCache.User.getLoginStatus(LotteryWebViewActivity.this)) {
					String jifenUid = SharePreferenceUtils.getStringSharePreference(
							LotteryWebViewActivity.this, "pref_jifen",
							"jifen_uid");

					handler.post(new Runnable() {

						@Override
						public void run() {
							// Calls the page's own draw() function in the current document.
							webView.loadUrl("javascript:draw()");
						}
					});

				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							showLoginDialog();
						}
					});
				}
			}

		}
	}

	protected void showLoginDialog() {
		if (loginDialog == null) {
			loginDialog = new LoginDialogFragment("请先登录再抽奖");
		}
		loginDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		loginDialog.show(getSupportFragmentManager(), "dialog");
		loginDialog
				.setListener(new LoginDialogFragment.LoginDialogListener() {

					@Override
					public void onConfirm(View view) {
						LogUtil.e("gl", "****************** onPositiveClick");
						loginDialog.dismissDialog();
						Intent intent = new Intent();
						// Tags this launch as coming from the dialog. The LoginActivity started
						// here is the imported one in mvp.ui.activity.user, not the one in this
						// package.
						intent.putExtra("flag", "BmLoginDialogFragment");
						intent.setClass(LotteryWebViewActivity.this,
								LoginActivity.class);
						startActivity(intent);
					}

					@Override
					public void onCancel(View view) {
						LogUtil.e("gl", "****************** onNegativeClick");
						loginDialog.dismissDialog();
					}
				});
	}

	@Override
	@JavascriptInterface
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.bm_umeng_mobclick_agent_lottery));

		// Read again on every resume, so a uid stored during login is picked up when the user
		// returns.
		String jifenUid = SharePreferenceUtils.getStringSharePreference(LotteryWebViewActivity.this,
				"pref_jifen", "jifen_uid");
		LogUtil.e("zl", "jifenUid::" + jifenUid);
		// The uid is appended without encoding; a stored uid of 42 gives server URL +
		// "/bamenjifen/draw.jsp?uid=42".
		String url = ServerUrlProvider.getInstance().getServerUrl(this)
				+ "/bamenjifen/draw.jsp?uid=" + jifenUid;
		webView.loadUrl(url);

	}

	@Override
	@JavascriptInterface
	public void onPause() {
		super.onPause();
		// Ends the page that onResume started, using the same string resource so start and end
		// pair up.
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.bm_umeng_mobclick_agent_lottery));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set before finishing, so a caller using startActivityForResult sees success
		// on any back exit.
		this.setResult(Activity.RESULT_OK);
		finish();
		super.onBackPressed();
	};
}
