/*
 * Shows a web page whose address and title come from the starting intent, with an offline panel, a
 * load-failure panel and a spinner layered over the WebView. initSwipePanel configures the
 * WebView, installs the page clients and the JavaScript bridge, and loads the address through
 * loadPage, which chooses between the offline panel and a real load. MallWebViewClient records
 * each page's host in pageHost and drives the panels and the title. JavaScriptCallBack reads
 * pageHost to decide whether the page may receive the signed user data. Back steps through the web
 * history before leaving with result code 3002.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.basecommons.utils.Md5Utils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.event.InformUpdateEvent;
import com.torvenix.resource.Provider;
import com.torvenix.pellanix.rx.BaseSubscriber;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SyvimexMallActivity extends SyvimexActivity {
    @BindView(R.id.id_bab_activity_forum_actionBar)
    SyvimexActionBar     actionBar;
    @BindView(R.id.id_wv_activity_forum_webview)
    WebView            mWebView;
    @BindView(R.id.activity_user_offline)
    LinearLayout       offline;
    @BindView(R.id.webView_loading)
    CommonProgressBar  webViewLoading;
    @BindView(R.id.activity_user_loadlose)
    LinearLayout       loadlose;
    /**
     * Address from the "webUrl" extra; every retry loads it, and the bridge uses its host as the
     * home host.
     */
    private String     webUrl;
    private String     title;
    private TextView   reTryView;
    /**
     * Seconds since the epoch of the last getUserInfo call; it is signed into AccessSign and sent
     * as "time".
     */
    private long       lastAccessTime;
    /** The host of the page the view is on, set on the UI thread and read by the bridge's thread. */
    private volatile String pageHost;

    @Override
    public void initView() {
        actionBar.setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setTitle(title, R.color.white_fafafa);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The failure panel's retry runs the full setup again, which reapplies the settings,
        // clients and bridge before loading.
        reTryView = (TextView) loadlose.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        reTryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSwipePanel();
                loadlose.setVisibility(View.GONE);
            }
        });
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.main_color),0);
        initSwipePanel();
    }

    @Override
    public void onBackPressed() {
        // Steps back in the page history first. Only when there is none does the screen close,
        // returning result 3002 to the caller.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(3002);
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    private void initSwipePanel() {
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, third-party cookies must be allowed per WebView; older versions only
        // have the global switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages served over https cannot load http sub-resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setAppCacheEnabled(true);
        // Keeps up to 5 MB (5 * 1024 * 1024 bytes) of application cache in the app's private
        // "cache" directory.
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setJavaScriptEnabled(true);
        // Exposed to page scripts as obj; it can only be called because JavaScript is enabled on
        // the line above.
        mWebView.addJavascriptInterface(new JavaScriptCallBack(), "obj");
        mWebView.setWebViewClient(new MallWebViewClient());
        mWebView.setWebChromeClient(new MallWebChromeClient());
        loadPage(webUrl);
        // Tapping the offline panel hides it, waits 200 ms on a new thread, then reloads webUrl on
        // the main thread. loadPage shows the panel again if the device is still offline.
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                reloadPage((String) o);
                            }

                            public void reloadPage(String content) {
                                loadPage(webUrl);
                            }
                        });
            }
        });
    }

    /**
     * 加载web
     * 无网络时显示提示
     */
    private void loadPage(String url) {
        // When offline, the offline panel is shown instead of the failure panel and the spinner
        // stops. Nothing is loaded, so the WebView keeps its old content.
        if (!NetworkUtils.isConnected(this)) {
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
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the base class tears down.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing and resuming the WebView along with the activity stops its extra processing,
        // such as scripts, while the screen is hidden.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * Retry button on the offline panel. It shows the spinner, waits 100 ms on a new thread, then
     * hides the spinner and runs loadPage on the main thread.
     */
    @OnClick(R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    public void onclick(View v) {
        offline.setVisibility(View.GONE);
        webViewLoading.show();
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                Thread.sleep(100);
                e.onNext("");
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        reloadPage((String) o);
                    }

                    public void reloadPage(String content) {
                        webViewLoading.hide();
                        loadPage(webUrl);
                    }
                });
    }

    private class MallWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page does not appear.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error shows the failure panel, but the panel is withdrawn when the device is
            // offline, because loadPage and onPageFinished show the offline panel in that case.
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
            if (!NetworkUtils.isConnected(SyvimexMallActivity.this)) {
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 非 http/https/ftp 链接交给系统处理
            if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                // Returning false lets the WebView load the address itself; an empty address also
                // takes this path.
                return false;
            } else {
                // Any other scheme is handed to the system as an intent carrying the URI. If
                // starting it fails, the error is printed, and returning true still keeps the
                // WebView from loading it.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded on the UI thread for the bridge, whose calls come on another thread; a null
            // url clears it.
            pageHost = url == null ? null : Uri.parse(url).getHost();
            if (webViewLoading != null) {
                webViewLoading.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (actionBar != null) {
                // The action bar title follows the loaded page's own title.
                actionBar.setTitle(view.getTitle(), R.color.white_fafafa);
            }
            if (webViewLoading != null) {
                webViewLoading.hide();
            }
            if ( mWebView!=null ){
                mWebView.setVisibility(View.VISIBLE);
            }
            // If the device went offline during the load, the offline panel replaces the WebView.
            if (!NetworkUtils.isConnected(SyvimexMallActivity.this)) {
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }
            super.onPageFinished(view, url);
        }
    }

    public class JavaScriptCallBack {
        // 返回给H5页面的用户信息及签名
        @JavascriptInterface
        public String getUserInfo(String data) {
            // Only the mall address's site gets the user and a signature, not a page reached from it.
            String home = webUrl == null ? null : Uri.parse(webUrl).getHost();
            // The current page's host must equal webUrl's host, ignoring case. A page on any other
            // host, a subdomain included, gets null, as it does when webUrl or pageHost is null.
            if (home == null || !home.equalsIgnoreCase(pageHost)) {
                return null;
            }
            // Stored in seconds, not milliseconds, which is the form the page receives.
            lastAccessTime = System.currentTimeMillis() / 1000;
            UserManager userManager = UserManager.getInstance();
            try {
                JSONObject json = new JSONObject();
                json.put("userId", userManager.userId);
                json.put("AccessId", Provider.getValue("ACCESS_ID"));
                json.put("AccessToken", AppConstants.accessToken);
                // The signature is built in two MD5 passes. The first hashes the fixed prefix
                // directly followed by the ACCESS_ID value, then ":" data ":" time. That digest
                // plus the ACCESS_SECRET value is hashed again. For data "x" at time 1000, the
                // first input ends in ":x:1000".
                StringBuilder sb = new StringBuilder();
                sb.append("syvimex");
                sb.append(Provider.getValue("ACCESS_ID"));
                sb.append(":");
                sb.append(data);
                sb.append(":");
                sb.append(lastAccessTime);
                String parameter = sb.toString();

                parameter = Md5Utils.md5(parameter);
                parameter = parameter + Provider.getValue("ACCESS_SECRET");
                parameter = Md5Utils.md5(parameter);
                json.put("AccessSign", parameter);
                json.put("time", String.valueOf(lastAccessTime));
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @JavascriptInterface             public void informUpdate(int type){
            // Posted as a sticky event so that a subscriber registering after the page calls this
            // still receives the latest one.
            EventBus.getDefault().postSticky(new InformUpdateEvent(type));
        }

        @JavascriptInterface
        public void goLogin() {
            // Opens the login screen on top of this one.
            startActivity(new Intent(SyvimexMallActivity.this, LoginActivity.class));
        }
    }

    /**
     * Only defers to the base client; the title is set in onPageFinished instead.
     */
    private class MallWebChromeClient extends WebChromeClient{
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
