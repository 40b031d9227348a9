/*
 * Hosts an H5 game in an embedded web view. onCreate reads the launch URL and title from the
 * intent, sets up the action bar and web view, then starts a background task that asks
 * GameInfoRepository for game data using that URL, the cached user id and the app channel. When
 * the reply has status 1 and content, the web view loads the content's URL. The web view client
 * shows a progress dialog while pages load, swaps in a bundled error page on load errors and hands
 * non-web schemes and downloads to other apps. Back presses ask for confirmation, and onDestroy
 * cancels the task and clears and destroys the web view.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.torvenix.pellanix.business.GameInfoRepository;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.torvenix.pellanix.data.homepage.BmDataObject2;
import com.torvenix.pellanix.data.homepage.BmH5Game;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dataeye.DCAgent;
import com.dataeye.DCPage;
import com.zhangkongapp.joke.pellanix.R;

/**
 * web页面
 */
public class BmH5GameWebviewActivity extends Activity {

    /**
     * Callers must put the game URL and title under these keys; a missing extra leaves the
     * matching field null.
     */
    public static final String EXTRA_URL = "h5_game_url";//这是url的Key
    public static final String EXTRA_TITLE = "h5_game_title";//标题的key

    private WebView webView;
    private BmActionBarView actionBarView;

    /**
     * Both are filled from the launching intent in onCreate, and either may be null.
     */
    private String gameUrl;
    private String gameTitle;

    /**
     * Kept as a field so onDestroy can cancel it and dismiss its dialog if the screen closes
     * before the request returns.
     */
    private GameInfoTask gameInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_h5game_webview);

        Intent intent = getIntent();
        if (intent != null) {
            gameUrl = intent.getStringExtra(EXTRA_URL);
            gameTitle = intent.getStringExtra(EXTRA_TITLE);
        }

        LogUtils.log("gl", "murl = " + gameUrl);

        // Must run before the task starts, because the task's result writes to webView, and after
        // the title is read, because the action bar shows gameTitle.
        initViews();

        // gameUrl is only a request parameter here; the page actually loaded is the URL in the
        // response. The last argument is always sent empty.
        gameInfoTask = new GameInfoTask(this, gameUrl, SystemUserCache.getSystemUserCache().id,
                AppChannelUtils.getChannel(this), "");
        gameInfoTask.execute();
    }


    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("H5游戏界面");
        MobclickAgent.onResume(this);
        //talkingData
        TCAgent.onPageStart(this, "H5游戏界面");
        //dataeye
        DCAgent.onResume(this);
        DCPage.onEntry("H5游戏界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("H5游戏界面");
        MobclickAgent.onPause(this);
        //talkingData
        TCAgent.onPageEnd(this, "H5游戏界面");
        //dataeye
        DCAgent.onPause(this);
        DCPage.onExit("H5游戏界面");
    }

    /**
     * Must run after setContentView, since it looks up views from that layout, and before any URL
     * is loaded, so cookie and script settings apply to the first page.
     */
    public void initViews() {
        webView = (WebView) findViewById(R.id.webView);
        actionBarView = (BmActionBarView) findViewById(R.id.babv_activityCourseWebview_backView);
        actionBarView.setMiddleTextViewAndRightTextViewValue(gameTitle, null);
        // Only the left back button is shown, and the right click handler does nothing.
        actionBarView.setLeftButtonAndRightButtonVisibility(true, false);


        // Both back-style clicks go through onBackPressed, so they show the same confirmation
        // dialog instead of closing the screen directly.
        actionBarView.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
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


        CookieManager instance = CookieManager.getInstance();

        // From Lollipop on, third-party cookies must be allowed per web view; on older versions,
        // accepting cookies globally is the only switch.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            instance.setAcceptThirdPartyCookies(webView, true);
        }else {
            instance.setAcceptCookie(true);
        }

        // Lets page scripts open new windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置能够解析Javascript
        settings.setDomStorageEnabled(true);//设置可以访问localstorage
        // LOAD_DEFAULT uses a cached resource while it is still valid and otherwise goes to the
        // network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);//启用存储
        settings.setAppCacheEnabled(true);//启用Cache存储

        webView.setDownloadListener(new ExternalDownloadListener());
        webView.setWebViewClient(new GameWebViewClient(this));

    }

    /**
     * Replaces the default back behaviour. The screen only finishes when the positive button is
     * tapped; the negative button just dismisses the dialog and the game keeps running.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("八门H5游戏");
        builder.setMessage("八门玩家群：123456789\n八门公众号：ExampleGameOfficial");
        builder.setPositiveButton("离开游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Each client owns one progress dialog built from the activity context, which is shown when a
     * page starts and hidden when it finishes.
     */
    private class GameWebViewClient extends WebViewClient {

        private Dialog loadingDialog;

        public GameWebViewClient(Context context) {
            loadingDialog = new Dialog(context, R.style.JokeDialog);
            loadingDialog.setContentView(View.inflate(context, R.layout.alert_progress, null));
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error replaces the page with a bundled asset page.
            view.loadUrl("file:///android_asset/webview/loaderror.html");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtils.log("gl", "shouldOverrideUrlLoading url= " + url);

            // Returning false lets the web view load the URL itself; true means it was handled
            // here.
            boolean result = false;
            if (!TextUtils.isEmpty(url) && !(url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))){
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector keeps the intent implicit, so only the
                    // URI and the browsable category pick the target app.
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even when startActivity threw, so the web view never tries to load an
                // unhandled scheme itself.
                result = true;
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Any exception from show is swallowed, so a dialog failure never stops page loading.
            try {
                loadingDialog.show();//出现提示框
            } catch (Exception e) {
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                loadingDialog.dismiss();//关掉提示框
            } catch (Exception e) {
            }
            super.onPageFinished(view, url);
        }

    }

    /**
     * Does the network call off the main thread. Its own progress dialog is shown in onPreExecute
     * and dismissed in showGameInfo, or by onDestroy if the task is cancelled.
     */
    private class GameInfoTask extends AsyncTask<Void, Void, BmDataObject2> {

        private Context context;
        private String url;
        private long userId;
        private String channel;
        private String extra;
        private Dialog loadingDialog;

        public GameInfoTask(Context context, String url, long userId, String channel, String extra) {
            this.context = context;
            this.url = url;
            this.userId = userId;
            this.channel = channel;
            this.extra = extra;
            loadingDialog = new Dialog(context, R.style.JokeDialog);
            loadingDialog.setContentView(View.inflate(context, R.layout.alert_progress, null));
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                loadingDialog.show();//出现提示框
            } catch (Exception e) { }
        }

        @Override
        protected BmDataObject2 doInBackground(Void... params) {
            // Runs on a background thread; the repository result is passed unchanged to
            // onPostExecute.
            return requestGameInfo(params);
        }

        protected BmDataObject2 requestGameInfo(Void... voids) {
            return GameInfoRepository.getH5Game(context, url, userId, channel, extra);
        }

        @Override
        protected void onPostExecute(BmDataObject2 bmDataObject2) {
            // Runs on the main thread, so showGameInfo may touch webView. After cancel(true) this
            // call is skipped.
            showGameInfo(bmDataObject2);
        }

        protected void showGameInfo(BmDataObject2 bmDataObject2) {

            LogUtils.log("gl", "bmDataObject2 = " + bmDataObject2);

            super.onPostExecute(bmDataObject2);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // Only status 1 with non-null content leads to a load. A null result, any other status
            // or missing content leaves the web view empty once the dialog closes.
            if (bmDataObject2 != null && bmDataObject2.getStatus() == 1) {
                BmH5Game bmH5Game = bmDataObject2.getContent();
                if (bmH5Game != null) {
                    webView.loadUrl(bmH5Game.getUrl());

                }
            }
        }

    }

    /**
     * Downloads are not saved inside the app. Their URL is handed as a view intent to whichever
     * app can open it, such as a browser.
     */
    private class ExternalDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late response from loading into a destroyed web view. The dialog must
        // be dismissed here because showGameInfo will then never run.
        if (gameInfoTask != null) {
            gameInfoTask.cancel(true);
            try {
                gameInfoTask.loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
        // Clears SSL choices, form data, find matches, cache including disk files, and history
        // before destroying the web view. Any exception along the way is ignored.
        try {
            this.webView.clearSslPreferences();
            this.webView.clearFormData();
            this.webView.clearMatches();
            this.webView.clearCache(true);
            this.webView.clearHistory();
            this.webView.destroy();
        } catch (Exception e) {

        }
    }

}
