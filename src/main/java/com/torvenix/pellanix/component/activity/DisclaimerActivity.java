/*
 * initView sets up the title bar and status bar color, then configures the WebView and starts the
 * load. Back navigation steps through the page history before it closes the screen. The WebView is
 * paused, resumed and destroyed along with the activity. Load errors reveal the offline panel, and
 * links with other schemes are handed to other apps by intent.
 */
package com.torvenix.pellanix.component.activity;

import app.config.AppConfig;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 论坛界面
 */
public class DisclaimerActivity extends SyvimexActivity {

    /**
     * Shows the page at AppConfig.mianzeApiUrl in a WebView, with an offline panel for load
     * errors.
     */
    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;
    @BindView(R.id.id_bab_activity_forum_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.activity_user_offline)
    LinearLayout offline;

    @Override
    public void initView() {
        actionBar.setBackBtnResource(R.drawable.back_white);
        //设置标题文字
        actionBar.setMiddleTitle(getString(R.string.forum),com.torvenix.virtual.R.color.white_fafafa);

        //设置标题左边的回退监听事件
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending the title bar back button through onBackPressed makes it step back
                // through the page history too.
                onBackPressed();
            }
        });

        StatusBarUtils.setColor(this, resources.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        initWebView();
    }

    /**
     * 处理返回键点击事件，网页不能后退时关闭该界面
     */
    @Override
    public void onBackPressed() {
        // Goes back one page while history exists. With no history, the activity closes normally.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 获取webview控件设置
     */
    private void initWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptThirdPartyCookies exists only from Lollipop on. Older versions get only the
        // global cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps https pages from loading http resources. The mode exists only from Lollipop, hence the
            // version check.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        /**
         * 启用和设置应用程序缓存
         */
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Activity.MODE_PRIVATE).getPath());
        // 1024 * 1024 * 5 is 5,242,880 bytes, a 5 MB cap on the app cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        webSettings.setJavaScriptEnabled(true);
        // The client is set before loadUrl, so errors and link handling on the first page already
        // go through it.
        mWebView.setWebViewClient(new DisclaimerWebViewClient());
        mWebView.loadUrl(AppConfig.mianzeApiUrl);
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the view is still bound.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        // The WebView is paused before the activity, and resumed after the activity in onResume.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }


    private class DisclaimerWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the offline panel over the page. Nothing in this class hides it again.
            offline.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("gl", "shouldOverrideUrlLoading url= " + url);
            boolean override = false;
            // 非http/https/ftp的链接交给外部应用打开
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                override = true;
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return override;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
