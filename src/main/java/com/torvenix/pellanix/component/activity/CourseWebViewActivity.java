/*
 * Shows a video tutorial whose address arrives in the launching Intent, inside a WebView that
 * keeps each link navigation inside itself. The action bar's left and back buttons both go to
 * onBackPressed, which reports RESULT_OK to the caller and closes the screen. onResume and onPause
 * report the same page name to three analytics SDKs, and onDestroy clears the WebView's state
 * before destroying it.
 */
package com.torvenix.pellanix.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dataeye.DCAgent;
import com.dataeye.DCPage;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 视频教程webview
 */
public class CourseWebViewActivity extends Activity {

    /**
     * Intent extra key for the page address. It is read once in onCreate, so the value is null if
     * the caller omits it.
     */
    public static final String EXTRA_VIDEO_URL = "video_url";

    private String videoUrl;

    private WebView webView;

    private BmActionBarView actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.course_webview);

        Intent intent = getIntent();

        this.videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);

        webView = (WebView) findViewById(R.id.webView);
        actionBar = (BmActionBarView) findViewById(R.id.babv_activityCourseWebview_backView);
        actionBar.setMiddleTextViewAndRightTextViewValue("视频教程", null);
        // Shows only the left button and hides the right one.
        actionBar.setLeftButtonAndRightButtonVisibility(true, false);
        actionBar.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                onBackPressed();
            }

            @Override
            public void onBackButtonClick() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {
            }
        });


        // Wide viewport with overview mode scales the page to the screen width. LOAD_NO_CACHE
        // makes each load fetch from the network instead of the HTTP cache.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Loading each clicked URL into the same view and returning true keeps navigation in this
        // WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            /**
             * load url by view self
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.loadUrl(videoUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟的统计
        MobclickAgent.onPageStart("视频教程");
        MobclickAgent.onResume(this);
        // talking data的统计
        TCAgent.onPageStart(this, "视频教程");
        // DataEye统计接入
        DCAgent.onResume(this);
        DCPage.onEntry("视频教程");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟的统计
        MobclickAgent.onPageEnd("视频教程");
        MobclickAgent.onPause(this);

        // Talking data的统计
        TCAgent.onPageEnd(this, "视频教程");
        // DataEye统计接入
        DCAgent.onPause(this);
        DCPage.onExit("视频教程");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy, and any exception from it is ignored so that it
        // cannot crash the activity during destruction.
        try {
            webView.clearSslPreferences();
            webView.clearFormData();
            webView.clearMatches();
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
        }

        LogUtils.log("gl", "webview onDestroy");
    }

    @Override
    public void onBackPressed() {
        // Sets the result before finishing, so a caller that used startActivityForResult receives
        // RESULT_OK on each exit through back or the action bar.
        setResult(RESULT_OK);
        this.finish();
        super.onBackPressed();
    }

}
