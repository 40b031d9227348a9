/*
 * Shows a root or overlay-permission tutorial page in a WebView for the current phone model and
 * lets the user change that model. initData picks the page title and tutorial address from the
 * isRootOrFloat extra and the saved model description, or name, or Build.BRAND. onCreate loads
 * that address after the views, listeners and WebView settings are in place. Changing the model
 * starts BmChangePhoneModelActivity for a result, and its name and description rebuild the address
 * and reload the page. CourseWebViewClient shows a loading dialog for each page, unblocks images
 * when a page finishes and keeps links inside the WebView, while downloads are handed to other
 * apps.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.utils.OverlayPermissionChecker;
import com.torvenix.pellanix.utils.RomChecker;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dataeye.DCAgent;
import com.dataeye.DCPage;
import com.zhangkongapp.joke.pellanix.R;

public class BmCourseWebActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Matched in onActivityResult to recognise the model picker's reply.
     */
    private static final int REQUEST_CODE_CHANGE_MODEL = 8090;

    private BmActionBarView actionBar;
    private Button permissionButton;
    private TextView modelText;
    private TextView allCourseNameText;
    private ImageButton changeModelButton;
    private LinearLayout allCourseContainer;
    private LinearLayout rootToolContainer;
    private WebView webView;
    /**
     * Kept as a field so onDestroy can dismiss its loading dialog.
     */
    private CourseWebViewClient courseWebViewClient;

    /**
     * Value of the isRootOrFloat extra, 0 when absent, which neither initData branch matches.
     */
    private int queryType;
    /**
     * Address shown now; rebuilt when a new model comes back from the picker.
     */
    private String currentUrl;
    private String allCourseTitle;
    private String modelName;
    private String modelDesc;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.bm_activity_course);
        initData();
        initViews();
        setListeners();
        // Settings and client are applied before the first load, so the first page already gets
        // the loading dialog and blocked images.
        configureWebView();
        loadUrl(webView, currentUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageTitle, set in initData, names the tracked page; the same name ends the visit in
        // onPause.
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
        TCAgent.onPageStart(this, pageTitle);
        //dataeye
        DCAgent.onResume(this);
        DCPage.onEntry(pageTitle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, pageTitle);
        //dataeye
        DCAgent.onPause(this);
        DCPage.onExit(pageTitle);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before teardown, since a dialog still showing on a
        // finished activity leaks its window.
        if (null != courseWebViewClient) {
            courseWebViewClient.loadingDialog.dismiss();
        }
        super.onDestroy();
        if (null != webView) {
            // The WebView is destroyed last, after the activity's own teardown.
            webView.destroy();
        }
    }

    private void initData() {
        queryType = getIntent().getIntExtra(CourseWebConstants.KEY_ROOT_OR_FLOAT, 0);
        modelName = SharePreferenceUtils.getStringSharePreference(this,BmChangePhoneModelActivity.PREFS_NAME, BmChangePhoneModelActivity.EXTRA_MODEL_NAME);
        modelDesc = SharePreferenceUtils.getStringSharePreference(this,BmChangePhoneModelActivity.PREFS_NAME, BmChangePhoneModelActivity.EXTRA_MODEL_DESC);
        // No saved name gives Build.BRAND, and no saved desc then gives that name, so the page
        // gets a pname value even on first use.
        if (TextUtils.isEmpty(modelName)) {
            modelName = Build.BRAND;
        }
        if (TextUtils.isEmpty(modelDesc)) {
            modelDesc = modelName;
        }
        // For type 0 neither branch runs, which leaves the titles and the address null.
        if (queryType == CourseWebConstants.TYPE_FLOAT) {
            allCourseTitle = "悬浮窗开启教程大全";
            pageTitle = "悬浮窗开启教程";
            // Uri.encode escapes the description for the query, e.g. "A 1" becomes "A%201".
            currentUrl = "http://docs.example/root/suspend.html?pname=" + Uri.encode(modelDesc);
        } else if (queryType == CourseWebConstants.TYPE_ROOT) {
            allCourseTitle = "Root教程大全";
            pageTitle = "Root教程";
            currentUrl = "http://docs.example/root/root.html?pname=" + Uri.encode(modelDesc);
        }
        LogUtils.log("gl", "current url = " + currentUrl);
    }

    private void initViews() {
        actionBar = (BmActionBarView) findViewById(R.id.id_babv_activityCourse_backView);
        actionBar.setMiddleTextViewAndRightTextViewValue(pageTitle, null);
        actionBar.setLeftButtonAndRightButtonVisibility(true, false);

        permissionButton = (Button) findViewById(R.id.btn_activityCourse_goPermission);
        modelText = (TextView) findViewById(R.id.tv_activityCourse_showPhoneModel);
        changeModelButton = (ImageButton) findViewById(R.id.ib_activityCourse_changePhoneModel);
        allCourseContainer = (LinearLayout) findViewById(R.id.ll_activityCourse_goAllCourse);
        webView = (WebView) findViewById(R.id.wv_activityCourse_courseContainer);
        allCourseNameText = (TextView) findViewById(R.id.tv_activityCourse_allCourseName);

        modelText.setText(modelName);
        allCourseNameText.setText(allCourseTitle);

        rootToolContainer = (LinearLayout) findViewById(R.id.ll_activityCourse_goRootTool);
        // Any type other than float, including 0, shows the root tool row instead of the
        // permission button.
        if (queryType == CourseWebConstants.TYPE_FLOAT) {
            permissionButton.setVisibility(View.VISIBLE);
            rootToolContainer.setVisibility(View.GONE);
        } else {
            permissionButton.setVisibility(View.GONE);
            rootToolContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        actionBar.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
            @Override
            public void onRightButtonClick() {
            }

            @Override
            public void onLeftButtonClick() {
                // Both back actions go through onBackPressed, so web history is used before
                // leaving the screen.
                onBackPressed();
            }

            @Override
            public void onBackButtonClick() {
                onBackPressed();
            }
        });
        allCourseContainer.setOnClickListener(this);
        changeModelButton.setOnClickListener(this);
        permissionButton.setOnClickListener(this);
        rootToolContainer.setOnClickListener(this);
    }

    private void configureWebView() {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // No HTTP cache, so each load fetches the current tutorial from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        //设置 自适应屏幕，两者合用
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Network images are blocked until onPageFinished lifts the block, so the page text shows
        // first.
        webView.getSettings().setBlockNetworkImage(true);

        courseWebViewClient = new CourseWebViewClient(this);
        webView.setWebViewClient(courseWebViewClient);
        webView.setDownloadListener(new ExternalDownloadListener());
    }

    private void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_activityCourse_changePhoneModel:
                Intent changeModelIntent = new Intent(this, BmChangePhoneModelActivity.class);
                // Each course type is mapped to the matching list type. For type 0 no extra is
                // sent, and the picker falls back to TYPE_NONE.
                if (queryType == CourseWebConstants.TYPE_FLOAT) {
                    changeModelIntent.putExtra(BmChangePhoneModelActivity.ModelQueryConstants.KEY_QUERY_PARAMS, BmChangePhoneModelActivity.ModelQueryConstants.TYPE_FLOAT);
                } else if (queryType == CourseWebConstants.TYPE_ROOT) {
                    changeModelIntent.putExtra(BmChangePhoneModelActivity.ModelQueryConstants.KEY_QUERY_PARAMS, BmChangePhoneModelActivity.ModelQueryConstants.TYPE_ROOT);
                }
                startActivityForResult(changeModelIntent, REQUEST_CODE_CHANGE_MODEL);
                break;
            case R.id.ll_activityCourse_goAllCourse:
                Intent intentAllCourse = new Intent(this, BmAllCourseWebActivity.class);
                // type_name carries 2 for float and 1 for root; type 0 sends none.
                if (queryType == CourseWebConstants.TYPE_FLOAT) {
                    intentAllCourse.putExtra("type_name", 2);
                } else if (queryType == CourseWebConstants.TYPE_ROOT) {
                    intentAllCourse.putExtra("type_name", 1);
                }
                startActivity(intentAllCourse);
                break;
            case R.id.ll_activityCourse_goRootTool:
                // the older tool list, built as components.ui.BmDataActivity
                Intent intentRootTool = new Intent(this, com.torvenix.pellanix.components.ui.BmDataActivity.class);
                intentRootTool.putExtra("ChildId", 1);
                intentRootTool.putExtra("TitleName", "玩机工具");
                startActivity(intentRootTool);
                break;
            case R.id.btn_activityCourse_goPermission:
                // open the overlay permission page that fits the device's ROM
                if (RomChecker.isXiaomi()) {
                    OverlayPermissionChecker.openXiaomiSettings(this);
                }
                else if (RomChecker.isHonor()) {
                    OverlayPermissionChecker.openHonorSettings(this);
                }
                else if (RomChecker.isSmartisan()) {
                    OverlayPermissionChecker.openSmartisanSettings(this);
                }
                else if (RomChecker.isHuawei()) {
                    OverlayPermissionChecker.openHuaweiSettings(this);
                }
                else if (RomChecker.isMeizu()) {
                    OverlayPermissionChecker.openMeizuSettings(this);
                }
                else if (RomChecker.isOppo()) {
                    OverlayPermissionChecker.openOppoSettings(this);
                }
                else {
                    OverlayPermissionChecker.openDefaultSettings(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; backing out of the picker leaves the current page as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHANGE_MODEL:
                    String newModelName = data.getStringExtra(BmChangePhoneModelActivity.EXTRA_MODEL_NAME);
                    String getCourseDesc = data.getStringExtra(BmChangePhoneModelActivity.EXTRA_MODEL_DESC);
                    // An empty returned desc falls back to the name, e.g. name "A1" with no desc
                    // gives pname=A1.
                    if (TextUtils.isEmpty(getCourseDesc)) {
                        getCourseDesc = newModelName;
                    }
                    // Unlike initData, every type but float, including 0, picks the root page
                    // here.
                    if (queryType == CourseWebConstants.TYPE_FLOAT) {
                        currentUrl = "http://docs.example/root/suspend.html?pname=" + Uri.encode(getCourseDesc);
                    } else {
                        currentUrl = "http://docs.example/root/root.html?pname=" + Uri.encode(getCourseDesc);
                    }
                    modelText.setText(newModelName);
                    loadUrl(webView, currentUrl);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first and leaves the activity only when there
        // is no earlier page.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hands each download address to an app that can view it. With no such app the exception is
     * printed and nothing else happens.
     */
    class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    class CourseWebViewClient extends WebViewClient {
        /**
         * One dialog reused for every page load; touches outside it do not cancel it.
         */
        private Dialog loadingDialog;

        public CourseWebViewClient(Context context) {
            loadingDialog = new Dialog(context, R.style.JokeDialog);
            View dialogView = View.inflate(context, R.layout.alert_progress, null);
            loadingDialog.setContentView(dialogView);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Showing is wrapped so an exception from the dialog window does not escape the page
            // callback.
            try {
                loadingDialog.show();
            } catch (Exception e) {

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //load img
            WebSettings settings = view.getSettings();
            // Lifts the block set in configureWebView and turns on automatic image loading if it
            // is off, so the page's images load now.
            settings.setBlockNetworkImage(false);
            if (!settings.getLoadsImagesAutomatically()) {
                settings.setLoadsImagesAutomatically(true);
            }
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView, and returning true marks the URL as handled,
            // so no other app opens it and goBack can return to the tutorial.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Extra key and values read by initData. They equal
     * BmChangePhoneModelActivity.ModelQueryConstants in value.
     */
    public interface CourseWebConstants {
        String KEY_ROOT_OR_FLOAT = "isRootOrFloat";
        int TYPE_ROOT = 1;
        int TYPE_FLOAT = 2;
    }

}
