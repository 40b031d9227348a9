/*
 * Shows a web page in a WebView built in code with the application context and added to
 * webview_linearlayout. The intent's "flag" extra picks the address: 1025 takes the banner of the
 * ExRecommendEntity under "entity", and 2045 takes the "url" string. The back key walks page
 * history first. Leaving through onBackPressed sets RESULT_OK, and onDestroy detaches and destroys
 * the view.
 */
package com.torvenix.pellanix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.data.entity.ExRecommendEntity;

public class WebViewActivity extends Activity {
	private WebView mWebView;
	private LinearLayout linearLayout;

	private void initWebView(final String url) {
		mWebView = new WebView(getApplicationContext());
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(new WebViewClient() {
			// Returning false makes the WebView load the link itself instead of passing it to
			// another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 打开新的网页并且覆盖到当前的网页中
				return false;
			}
			public void onPageFinished(WebView view, String url) {

			}
		});
		// A cached copy is used even if stale; the network is used only when no copy exists.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

			}

		});

	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText("详情");
		linearLayout = (LinearLayout) findViewById(R.id.webview_linearlayout);
		ImageView back = (ImageView) findViewById(R.id.title_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		Bundle bundle = getIntent().getExtras();
		// Each known flag reads its own extra: an entity for 1025, a plain URL string for 2045.
		switch (bundle.getInt("flag")) {
		case 1025:
			initWebView(((ExRecommendEntity) bundle.get("entity")).getBanner());
			break;
		case 2045:
			initWebView(bundle.getString("url"));
			break;
		default:
			break;
		}
		linearLayout.addView(mWebView);
	}

	@Override
	protected void onDestroy() {
		// The view is detached before destroy so the layout no longer holds a destroyed WebView.
		// The field is then cleared.
		linearLayout.removeView(mWebView);
		mWebView.destroy();
		mWebView = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// goBack steps back within the page's own history. Returning true consumes the key so
			// the default back handling does not also run.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				// With no page history the hardware back key goes through onBackPressed,
				// which returns RESULT_OK and finishes this screen.
				onBackPressed();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
