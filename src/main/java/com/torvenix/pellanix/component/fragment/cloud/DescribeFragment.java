/*
 * Shows a fixed web page in a WebView inside a fragment, with separate layouts for the no-network
 * and load-failure cases, and exposes a JavaScript bridge to the page. onViewCreated calls
 * initView, which wires the retry, offline and back handlers and then calls initWebView.
 * initWebView sets up cookies and settings, registers the bridge and the DescribeWebViewClient,
 * and then calls loadPage. The client records each main-frame URL it starts loading in
 * currentPageUrl, and the bridge's h5Parameter checks that URL through isTrustedPage before it
 * builds signed request parameters. The lifecycle methods forward pause and resume to the WebView
 * and tear it down on destroy.
 */
package com.torvenix.pellanix.component.fragment.cloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.pellanix.basecommonlib.AppConstants;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.components.activity.AboutUsActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.basecommons.utils.Md5Utils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.resource.Provider;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 云电脑说明
 */
public class DescribeFragment extends InjectFragment {

    @BindView(R.id.id_bab_activity_forum_actionBar)
    SyvimexActionBar actionBar;                  //顶部的Actionbar
    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;//加载url的WebView
    @BindView(R.id.activity_user_offline)
    LinearLayout offline;                    //断网时的线性布局
    @BindView(R.id.activity_user_loadlose)
    LinearLayout loadlose;                   //加载失败的线性布局
    @BindView(R.id.webView_loading)
    CommonProgressBar webViewLoading;        // webview加载进度

    /**
     * Shown in the action bar when a page finishes loading while the device is offline.
     */
    private String title;                          //顶部的title
    /**
     * The home page. Its host also defines which pages isTrustedPage accepts.
     */
    private String url = "https://h5.appsite.example/yundiannao/";                            //要跳转的页面
    /**
     * Written from WebViewClient callbacks on the UI thread and read by bridge methods, which the
     * WebView calls on its own background thread. It is volatile so the reader sees the latest
     * page.
     */
    private volatile String currentPageUrl;        //当前主框架正在加载的页面
    /**
     * The name under which page script reaches H5JsBridge. initView sets it to "obj" when it is
     * empty.
     */
    private String jsInterfaceName;                //与javascript交互传递的局部变量的名字

    /**
     * The request code sent with the recharge activity started by goPayByAndroid.
     */
    private int payRequestCode = 0x01 ;

    private TextView retryButton;                  //加载失败后重新点击加载的按钮
    private String status = "requesting";

    public static DescribeFragment newInstance(Context context) {
        DescribeFragment fragment = new DescribeFragment();
        return fragment;
    }

    /**
     * Returns true when the WebView used the back press to step back through its history. Returns
     * false when there is no history, so the caller handles the press.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();//激活WebView为活跃状态，能正常执行网页的响应
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();//当页面被失去焦点被切换到后台不可见状态，需要执行onPause
    }


    @Override
    public int getLayoutId() {
        // This layout must contain all five ids that the ViewBinder looks up.
        return R.layout.activity_forum;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        // The action bar is hidden, yet its title and back button are still configured below.
        actionBar.setVisibility(View.GONE);

        if (TextUtils.isEmpty(jsInterfaceName)) {
            jsInterfaceName = "obj";
        }

        LogUtil.d("gl", "url = " + url);

        /*加载失败后的视图*/
        retryButton = (TextView) loadlose.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        // Retry re-runs the whole initWebView, which sets up the bridge and clients again and
        // reloads the home URL, then hides the failure layout.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWebView();
                loadlose.setVisibility(View.GONE);
            }
        });

        // A tap on the offline layout hides it, shows the spinner and, after a 100 ms sleep on an
        // io thread, loads the home URL on the main thread. If the device is still offline,
        // loadPage shows the offline layout again and hides the spinner.
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offline.setVisibility(View.GONE);
                webViewLoading.show();

                // 稍作延迟后在主线程重新加载页面
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // Emits a single item and never completes; that one item is what triggers
                        // the reload.
                        Thread.sleep(100);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<String>() {
                            @Override public void onNext(String rs) {
                                reload(rs);
                            }

                            // The emitted value is ignored; this always loads the home URL rather
                            // than the current page.
                            public void reload(String rs) {
                                loadPage(url);
                            }
                        });
            }
        });


        //标题样式
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setTitleText(title, com.torvenix.virtual.R.color.white_fafafa);
        // The boolean result is dropped, so with no WebView history the back button does nothing.
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        /*显示网页内容*/
        initWebView();
    }


    /**
     * webview基础设置，以及加载网页
     */
    private void initWebView() {
        //允许Cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // On Lollipop and later, third-party cookies are allowed for this WebView specifically.
        // Older versions only get the global cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0版本分割线
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);

        }

        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is never allowed, so an https page cannot pull in http resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setAppCacheEnabled(true);
        // The app cache goes into the app-private directory "cache" and is capped at 5 * 1024 *
        // 1024 = 5,242,880 bytes.
        settings.setAppCachePath(getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setJavaScriptEnabled(true);//是否支持js
        settings.setDomStorageEnabled(true);  //开启本地DOM存储
        settings.setPluginState(WebSettings.PluginState.ON);//插件支持

        //JS与Android交互
        mWebView.addJavascriptInterface(new H5JsBridge(getContext()), jsInterfaceName);
        mWebView.setWebViewClient(new DescribeWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());//支持js弹窗
        loadPage(url);
    }


    /**
     * 加载网页的方法，断网时显示断网布局
     */
    private void loadPage(String pageUrl) {
        // The network is checked before every load. When offline, the page is not requested at
        // all: the offline layout is shown and the spinner is hidden.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }

            if (webViewLoading != null) {
                webViewLoading.hide();
            }

        } else {
            // The null checks let this run from the delayed offline-retry callback even after the
            // view fields have been cleared.
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (mWebView != null) {
                mWebView.loadUrl(pageUrl);
            }
        }
    }

    private boolean isTrustedPage() {
        // Reads the volatile field once, so the scheme and host checks both see the same URL.
        String page = currentPageUrl;
        if (TextUtils.isEmpty(page)) {
            return false;
        }
        Uri pageUri = Uri.parse(page);
        String homeHost = Uri.parse(url).getHost();
        return "https".equals(pageUri.getScheme()) && homeHost != null && homeHost.equals(pageUri.getHost());
    }

    //webview加载的状态监听：包括加载状态，加载失败 ，加载完成
    private class DescribeWebViewClient extends WebViewClient {

        @Override  //证书错误时不继续加载
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();
        }

        @Override //加载失败
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            //加载失败的时候显示加载失败
            if (loadlose != null) {
                // Shows the failure layout, whose retry button rebuilds the WebView and reloads.
                loadlose.setVisibility(View.VISIBLE);
            }
        }

        @Override                           //当用户在页面内点击超链接跳转到另一个活动的时候；
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("gl", "shouldOverrideUrlLoading url= " + url);
            //所有的用于特殊处理的url都 不能以http或https开头 ；并且 一定要以自定义的Scheme开头
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")
                    && !url.startsWith("ftp")) {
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
            return false;
        }

        //在开始加载网页时会回调
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated before any bridge call from the new page can happen, so isTrustedPage judges
            // the page that is now loading.
            currentPageUrl = url;
            if (webViewLoading != null) {
                webViewLoading.show();
            }
        }

        //网页加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewLoading != null) {
                webViewLoading.hide();
            }

            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }
            //加载完成动态设置标题
            if (getContext() != null) {

                if (!NetworkUtils.isNetworkConnected(getContext())) {

                    actionBar.setTitleText(title, com.torvenix.virtual.R.color.white_fafafa);

                } else {

                    if (actionBar != null)
                        actionBar.setTitleText(view.getTitle(), com.torvenix.virtual.R.color.white_fafafa);
                }

            }
        }
    }

    public class H5JsBridge {
        /**
         * The call time in seconds, reset on each h5Parameter call and shared by the map, the JSON
         * and the access signature.
         */
        long timestamp;

        //这里写的一个自己的Android代码，在网页中Android调用的就是这个类里面的这个方法
        private Context context;

        public H5JsBridge(Context ctx) {
            this.context = ctx;
        }

        /**
         * Forwards the page's argument to ChannelJumpUtils with the bridge's context. Unlike
         * h5Parameter, this has no page check.
         */
        @JavascriptInterface
        public void addQQFriend(String uin) {
            ChannelJumpUtils.addQQFriend(context, uin);
        }

        @JavascriptInterface
        public void joinQQGroup(String key) {
            ChannelJumpUtils.joinQQGroup(context, key);
        }

        @JavascriptInterface
        public String h5Parameter(String path, String parameter) {
            if (!isTrustedPage()) {
                return null;
            }
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(parameter)){
                // Splits "a=1&b=2" into {a:1, b:2}. Pieces without a value, such as "c" or "c=",
                // split to one element and are dropped. "a=1=2" keeps only "1".
                String[] split = parameter.split("&");
                for (String s : split){
                    String[] pair = s.split("=");
                    if (pair.length > 1){
                        map.put(pair[0],pair[1]);
                    }
                }
            }
            timestamp = System.currentTimeMillis() / 1000;
            SystemUserCache mUserSession = SystemUserCache.getSystemUserCache();
            map = (map == null ? new HashMap<String, String>() : map);
            // userId and time are added last, so they overwrite any same-named keys the page
            // supplied.
            map.put("userId", String.valueOf(mUserSession.id));
            map.put("time", String.valueOf(timestamp));
            String result = null;
            try {
                // The access signature is the MD5 of a fixed prefix, the access id, path and
                // timestamp joined by ':'. The access secret is then appended and the whole string
                // hashed again when AccessSign is set.
                String consumerAcc = Md5Utils.md5("syvimex" + Provider.getValue("ACCESS_ID") + ":" + path + ":" + timestamp);
                consumerAcc = consumerAcc + Provider.getValue("ACCESS_SECRET");
                JSONObject r = new JSONObject();
                r.put("AccessId", Provider.getValue("ACCESS_ID"));
                r.put("AccessToken", (TextUtils.isEmpty(AppConstants.accessToken) ? SystemUserCache.getSystemUserCache().token : AppConstants.accessToken));
                r.put("AccessSign", Md5Utils.md5(consumerAcc));
                r.put("userId", mUserSession.id);
                // The map signature covers the parsed page parameters plus userId and time.
                r.put("sign", Md5Utils.createSign(map));
                r.put("time", String.valueOf(timestamp));
                result = r.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
        @android.webkit.JavascriptInterface
        public void goPayByAndroid() {
            Intent intent = new Intent(getContext(), BmRechargeActivity.class);
            startActivityForResult(intent,payRequestCode);
        }

        @android.webkit.JavascriptInterface
        public void onPaymentSuccess(String data) {
            startActivity(new Intent(getContext(), AboutUsActivity.class));
        }
    }

    /**
     * Detaches the WebView from its parent before destroying it and removes the bridge registered
     * under the default name "obj". Any Throwable is swallowed, so teardown cannot crash the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.removeJavascriptInterface("obj");
            if (mWebView != null) {
                mWebView.destroy();
            }
        } catch (Throwable e) {

        }
    }
}
