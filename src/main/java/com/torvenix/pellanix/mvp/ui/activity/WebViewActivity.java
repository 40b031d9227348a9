package com.torvenix.pellanix.mvp.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * 网页页面：标题取 "title"，打开 "webUrl"；带 "id"（如公告 id）时作为 id 参数附在地址后
 */
public class WebViewActivity extends Activity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvp_activity_webview);
        ((TextView) findViewById(R.id.id_tv_mvp_webview_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.id_iv_mvp_webview_back).setOnClickListener(v -> finish());

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.id_fl_mvp_webview_container)).addView(webView);
        loadPage();
    }

    /** 打开页面；子类可改从别处取地址 */
    protected void loadPage() {
        String url = getIntent().getStringExtra("webUrl");
        if (!TextUtils.isEmpty(url)) {
            if (getIntent().hasExtra("id")) {
                url = Uri.parse(url).buildUpon()
                        .appendQueryParameter("id", String.valueOf(getIntent().getIntExtra("id", 0)))
                        .build().toString();
            }
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((FrameLayout) findViewById(R.id.id_fl_mvp_webview_container)).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
