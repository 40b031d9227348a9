/*
 * Shows a web page given by the launching intent's webUrl extra in a WebView, switching between
 * the page, an offline panel and a load-failure panel as the network state and load errors change.
 * initView reads the extras and calls initWebView, which sets up cookies, caching, JavaScript and
 * the page clients. loadPage then either loads the address or shows the offline panel. WebClient
 * records the current page host in pageHost, which JavascriptBridge compares with webUrl's host
 * before handing user data to the page. Back presses walk the page history; once it is empty they
 * call initGraph to leave the screen, as the close icon does.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.resource.Provider;
import com.pellanix.basecommonlib.AppConstants;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.utils.Md5Utils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.utils.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SyvimexSmallProgramActivity extends InjectActivity {
    @BindView(R.id.id_wv_activity_small_webview)
    WebView mWebView;

    private String webUrl;

    @BindView(R.id.activity_user_offline)
    LinearLayout offline;                   //总体断网页面
    private TextView retryText;



    @BindView(R.id.webView_loading)
    CommonProgressBar webViewLoading;

    @BindView(R.id.activity_user_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.img_small_close)
    ImageView imgSmallClose;
    private String title;
    /**
     * Signature timestamp in seconds, rewritten by each getUserInfo call on the bridge thread.
     */
    private long lastRequestTime;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Fallback for the "type" extra in initGraph; a missing extra reads as -1, which sends the
     * user to MainActivity.
     */
    private int defaultType = -1;
    /** The host of the page the view is on, set on the UI thread and read by the bridge's thread. */
    private volatile String pageHost;
    @Override
    public void initView() {

        // A null webUrl makes getUserInfo return null for every page.
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");


        LogUtil.e("gl", "url = " + webUrl);
        // The load-failure panel's own retry text reruns the whole WebView setup rather than only
        // reloading, then hides that panel.
        retryText = (TextView)loadlose.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWebView();
                loadlose.setVisibility(View.GONE);
            }
        });


        StatusBarUtils.setColor(this, getResources().getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        initWebView();

    }

    @Override
    public void onBackPressed() {
        // Goes back through page history first; only when there is none does it leave through
        // initGraph, the same path as the close icon.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            initGraph();
        }
    }

    /**
     * Called from initView and from the load-failure retry, so each call reapplies the settings,
     * re-registers the bridge and clients and replaces the offline panel's click listener before
     * loading webUrl.
     */
    private void initWebView() {
        CookieManager instance = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This per-WebView third-party cookie switch exists only from Lollipop on, so older
            // versions just accept cookies globally.
            instance.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            instance.setAcceptCookie(true);
        }

        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http resources inside https pages on versions that have this setting.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setAppCacheEnabled(true);
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        //设置Application Caches 缓存目录
        settings.setAppCachePath(cacheDirPath);
        // Caps the application cache at 5 * 1024 * 1024 = 5,242,880 bytes.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true);

        // Exposes JavascriptBridge's annotated methods to page scripts as the global object
        // chomoogame, for example chomoogame.getHeightWidth().
        mWebView.addJavascriptInterface(new JavascriptBridge(), "chomoogame");


        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new ChromeClient());
        loadPage(webUrl);

        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                // Waits 200 ms on an io thread, then returns to the main thread to call loadPage,
                // which checks the network again and may show the offline panel once more.
                Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(FlowableEmitter<String> e) throws Exception {
                                Thread.sleep(200);
                                e.onNext("");
                            }
                        }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<String>() {
                            @Override
                            public void onNext(String obj) {
                                onResult(obj);
                            }

                            public void onResult(String result) {

                                loadPage(webUrl);

                            }
                        });
            }

        });


    }

    /**
     * Checks connectivity before every load: with no network it shows the offline panel, hides the
     * load-failure panel and spinner and skips the load; otherwise it hides the offline panel and
     * loads the address.
     */
    private void loadPage(String url) {
        boolean isServerConnect = NetworkUtils.isNetworkAvailable(this);

        if (isServerConnect == false) {
            //断网了
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            }
            if (webViewLoading != null) {
                webViewLoading.hide();
            }
        } else {
            //连接了
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }
    }
    @Override
    public void onDestroy () {
        // The WebView is destroyed before the superclass call and must not be used after this
        // point.
        mWebView.destroy();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_program;
    }

    /**
     * Retry on the offline panel: shows the spinner and progress text at once, then after a 100 ms
     * wait off the main thread hides them and calls loadPage, which brings the offline panel back
     * if the network is still down.
     */
    @OnClick(R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    public void onclick(View view) {
        offline.setVisibility(View.GONE);
        webViewLoading.show();
        tvProgress.setVisibility(View.VISIBLE);

        Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(FlowableEmitter<String> e) throws Exception {
                Thread.sleep(100);
                e.onNext("");
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    public void onNext(String obj) {
                        onResult(obj);
                    }

                    public void onResult(String result) {
                        webViewLoading.hide();
                        tvProgress.setVisibility(View.GONE);
                        loadPage(webUrl);
                    }
                });

    }

    private class WebClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels any load that hits a certificate error instead of proceeding past it.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the load-failure panel, but hides it again when the network is down, leaving
            // that case to the offline panel shown by loadPage or onPageFinished.
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
            if (!NetworkUtils.isNetworkAvailable(SyvimexSmallProgramActivity.this) && loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("gl", "shouldOverrideUrlLoading url= " + url);
            boolean flag = false;
            //非 http/https/ftp 链接交给系统处理
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith
                    ("ftp")) {
                flag = true;
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    SyvimexSmallProgramActivity.this.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return flag;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Set on the UI thread at each page start, so pageHost follows every navigation; a url
            // without a host gives null, which getUserInfo treats as a mismatch.
            pageHost = url == null ? null : Uri.parse(url).getHost();
            if (webViewLoading != null) {
                webViewLoading.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            if (webViewLoading != null) {
                webViewLoading.hide();
                tvProgress.setVisibility(View.GONE);
            }
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }

            // Even after a page finishes, a lost network swaps the page for the offline panel.
            if (!NetworkUtils.isNetworkAvailable(SyvimexSmallProgramActivity.this)) {
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }

            super.onPageFinished(view, url);
        }

    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }

    @OnClick(R.id.img_small_close)
    public void webClose(View v) {
        initGraph();
    }

    public void initGraph() {
        // A "type" extra other than -1 just finishes the screen; otherwise it starts MainActivity
        // carrying the launching intent's messageInfo and tabConfigs extras, then finishes. Both
        // paths record an analytics event through TCAgent.
        if (getIntent().getIntExtra("type", defaultType) != -1) {
            finish();
            TCAgent.onEvent(this, "首页顶部小游戏", "返回八门神器");
        } else {

            Intent intent = new Intent(SyvimexSmallProgramActivity.this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", getIntent().getExtras().getSerializable("messageInfo"));
            bundle.putSerializable("tabConfigs", getIntent().getExtras().getSerializable("tabConfigs"));
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            TCAgent.onEvent(this, "开屏小游戏", "返回八门神器");
        }

    }


    /**
     * Methods called from page scripts run on a WebView background thread rather than the UI
     * thread, which is why pageHost is volatile.
     */
    public class JavascriptBridge {

        @JavascriptInterface
        public String getUserInfo(String user) {
            LogUtil.e("gl", "getUserInfo  ");
            // Only the game address's site gets the user and a signature, not a page reached from it.
            String home = webUrl == null ? null : Uri.parse(webUrl).getHost();
            if (home == null || !home.equalsIgnoreCase(pageHost)) {
                return null;
            }
            String userInfoJson = null;
            //传时间戳
            lastRequestTime = System.currentTimeMillis() / 1000L;
            SystemUserCache session = SystemUserCache.getSystemUserCache();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", session.id);
                jsonObject.put("AccessId", Provider.getValue("ACCESS_ID"));
                jsonObject.put("AccessToken", AppConstants.accessToken);
                // AccessSign is the MD5 of the MD5 of the prefix, access id, the caller's user
                // string and time joined by colons, with the access secret appended before the
                // outer hash.
                jsonObject.put("AccessSign", Md5Utils.md5(Md5Utils.md5("syvimex" + Provider.getValue("ACCESS_ID") + ":" + user + ":" + lastRequestTime)
                        + Provider.getValue("ACCESS_SECRET")));
                jsonObject.put("time", String.valueOf(lastRequestTime));
                userInfoJson = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userInfoJson;
        }

        @JavascriptInterface
        public String getHeightWidth() {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            float density = metrics.density;
            int densityDpi = metrics.densityDpi;

            // For a 1080x1920 screen at density 3.0 this returns "syvimex_1080_1920_360_640":
            // pixel sizes, then dp sizes truncated to int.
            return "syvimex_" + widthPixels + "_" + heightPixels + "_" + (int) (widthPixels / density) + "_" + (int) (heightPixels / density);
        }


    }
}
