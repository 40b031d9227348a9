/*
 * Shows the coin rules page in a full-screen WebView, loaded from the server base URL plus a fixed
 * path. onCreate inflates the layout and hands off to setupViews, which wires the action bar and
 * configures the WebView before loading the page. The left and back buttons both close the
 * activity. onResume and onPause report page start and end to Umeng analytics under one shared
 * page name.
 */
package com.torvenix.pellanix.component.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.pellanix.common.ServerUrlProvider;
import com.torvenix.pellanix.config.UrlConstants;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 积分规则页面
 */
public class BmCoinRuleActivity extends Activity {

	/**
	 * Found, configured and loaded once in setupViews; it is not reloaded on resume.
	 */
	private WebView webView;
	private  BmActionBarView actionBarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before setupViews, because findViewById only searches the
		// inflated content view.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_activity_bmcoin_rule);
		setupViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Must use the same page name string as onPageEnd in onPause so the start and end events
		// pair up.
		MobclickAgent.onPageStart("八门币规则页面");
		MobclickAgent.onResume(this); 
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("八门币规则页面");
	    MobclickAgent.onPause(this);
	 }

	private void setupViews(){
		webView = (WebView) findViewById(R.id.id_wv_activity_bmCoinRule_webview);

		actionBarView = (BmActionBarView) findViewById(R.id.id_babv_activity_bmCoinRule_backView);
		actionBarView.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
			
			@Override
			public void onRightButtonClick() {

				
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

		actionBarView.setMiddleTextViewAndRightTextViewValue("规则说明",null);
		actionBarView.setLeftButtonAndRightButtonVisibility(true, false);


		
		// Overview mode plus a wide viewport lets a page wider than the screen open zoomed out to
		// fit its width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// LOAD_NO_CACHE fetches the page from the network on every load, so the rules shown are
		// always the current server version.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 启用支持javascript
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDisplayZoomControls(false);

		// Setting any WebViewClient keeps link navigation inside this WebView instead of opening
		// an external browser; the overrides only log the start URL.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i("onPageStarted",url);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		String serverUrl = ServerUrlProvider.getInstance().getServerUrl(this);
		// The URL is plain concatenation with no separator added, so the base URL and
		// COIN_RULE_PATH must agree on the slash between them.
		webView.loadUrl(serverUrl + UrlConstants.COIN_RULE_PATH);
	}
}
