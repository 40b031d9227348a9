/*
 * Displays one of three fixed tutorial pages in a WebView, chosen by an integer type in the
 * launching Intent. The same type also sets the action bar title and the analytics page name. For
 * the root and floating-window types, network images stay blocked until the first page finishes,
 * so the text appears first; the FAQ type loads images at once. ProgressWebViewClient shows a
 * modal progress dialog from page start to page finish. Downloads are handed to an app that can
 * view the URL, and back walks the WebView history before closing.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dataeye.DCAgent;
import com.dataeye.DCPage;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 教程大全
 */
public class BmAllCourseWebActivity extends Activity {

    private WebView webView;

    /**
     * Read from CourseTypes.EXTRA_TYPE_NAME with a default of 0, which matches none of the
     * CourseTypes values.
     */
    private int type;

    private BmActionBarView actionBar;

    private String url;

    /**
     * Read both by setupViews and by ProgressWebViewClient.onPageFinished; only TYPE_FAQ sets it
     * to false.
     */
    private boolean blockImages = true;

    /**
     * Stays null when the type matches no branch in onCreate. It is used as the action bar title
     * and as the analytics page name.
     */
    private String title;

    private ProgressWebViewClient progressWebViewClient;


    public interface CourseTypes {
        public static final String EXTRA_TYPE_NAME = "type_name";

        public static final int TYPE_ROOT = 1;
        public static final int TYPE_FLOATING = 2;
        public static final int TYPE_FAQ = 3;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Example: an extra of 3 selects question.html with images allowed, while 0 or any unknown
        // value leaves url and title null.
        type = getIntent().getIntExtra(CourseTypes.EXTRA_TYPE_NAME, 0);
        setContentView(R.layout.bm_activity_all_course);
        if (type == CourseTypes.TYPE_FAQ) {
            url = "http://tutorial.app.example/root/question.html";
            title = "常见问题";
            blockImages = false;
        } else if (type == CourseTypes.TYPE_ROOT) {
            url = "http://tutorial.app.example/root/root.html";
            title = "Root教程大全";
        } else if (type == CourseTypes.TYPE_FLOATING) {
            url = "http://tutorial.app.example/root/suspend.html";
            title = "悬浮窗教程大全";
        }

        // setupViews must come after the branch above, because it reads title and blockImages. It
        // must come before loadUrl, which dereferences the webView field that setupViews assigns.
        setupViews();
        loadUrl(webView, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
        // Talking data的统计
        TCAgent.onPageStart(this, title);
        // DataEye统计接入
        DCAgent.onResume(this);
        DCPage.onEntry(title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
        // Talking data的统计
        TCAgent.onPageEnd(this, title);
        // DataEye统计接入
        DCAgent.onPause(this);
        DCPage.onExit(title);
    }

    @Override
    protected void onDestroy() {
        // Closes the progress dialog in case a page was still loading when the activity went away;
        // any exception is ignored.
        if (progressWebViewClient != null) {
            try {
                progressWebViewClient.progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    private void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    private void setupViews() {
        actionBar = (BmActionBarView) findViewById(R.id.id_babv_activityCourse_backView);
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
        actionBar.setMiddleTextViewAndRightTextViewValue(title, null);
        actionBar.setLeftButtonAndRightButtonVisibility(true, false);
        webView = (WebView) findViewById(R.id.wv_courseActivity_contentContainer);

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
        // Blocks only images fetched over the network, and onPageFinished lifts the block once the
        // first page has loaded.
        if (blockImages) {
            webSettings.setBlockNetworkImage(true);
        }
        webSettings.setDisplayZoomControls(false); // 设置隐藏webview的缩放按钮

        webView.setDownloadListener(new ExternalDownloadListener());
        progressWebViewClient = new ProgressWebViewClient(this);
        webView.setWebViewClient(progressWebViewClient);
    }

    class ProgressWebViewClient extends WebViewClient {
        private Dialog progressDialog;

        public ProgressWebViewClient(Context context) {
            progressDialog = new Dialog(context, R.style.JokeDialog);
            View view = View.inflate(context, R.layout.alert_progress, null);
            progressDialog.setContentView(view);
            // Touches outside the dialog do not close it; it is closed in onPageFinished or
            // onDestroy.
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // Any failure to show the dialog is ignored, so the page load itself goes on.
                progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            // Clearing the block makes the WebView fetch images for the page already shown. The
            // settings change persists, so later pages load images straight away even though
            // blockImages itself stays true.
            if (blockImages) {
                WebSettings settings = view.getSettings();
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps link navigation inside this WebView, so each page joins the back history that
            // onBackPressed walks.
            view.loadUrl(url);
            return true;
        }
    }

    class ExternalDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            //调用系统的下载器
            Uri uri = Uri.parse(url);
            // Hands the download URL to an activity that handles ACTION_VIEW for it. If none
            // exists, the exception is only printed and nothing is downloaded.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView. Only on the first page
        // does it set RESULT_OK and close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }
}
