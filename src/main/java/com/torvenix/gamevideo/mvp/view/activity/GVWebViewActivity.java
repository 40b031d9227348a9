package com.torvenix.gamevideo.mvp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.gamevideo.mvp.contract.GVHomeContract;
import com.torvenix.gamevideo.mvp.model.GVHomeModel;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.gamevideo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 答题引导：the video-publishing exam page (the "url" extra, else BmConstants.videoEtiquetteUrl)
 * that page.video.publish opens while the user's is_exam flag is not kept. Each time the screen
 * comes up, and after each page of it loads, it asks video/is_exam; once the server reports the exam passed, the flag is kept per
 * user (as GVHomePresenter keeps it) and the release screen opens in its place, with this screen's
 * extras.
 */
public class GVWebViewActivity extends AppCompatActivity {

    public WebView webView;
    public GVHomeContract.Model model = new GVHomeModel();
    private Disposable examCheck;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_web_view);
        findViewById(R.id.iv_gv_web_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.wv_gv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // a page of the exam done (a sent answer sheet loads its result): ask again
                checkExam();
            }
        });
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) url = BmConstants.videoEtiquetteUrl;
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkExam();
    }

    private void checkExam() {
        if (examCheck != null && !examCheck.isDisposed()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        map.put("platform_id", "1");
        map.put("statistics_no", AppChannelUtils.getStatisticsNo(this));
        examCheck = model.is_exam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExamResult, error -> {
                    // not known yet: the page stays, and the next return here asks again
                });
    }

    private void onExamResult(GVDataObject result) {
        if (result != null && "1".equals(result.getState())) {
            CacheUtils.getInstance(this).put("is_exam" + SystemUserCache.getSystemUserCache().id, "1");
            ARouterUtils.navigate(getIntent().getExtras(), "/gameVideo/VideoReleaseActivity", this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (examCheck != null) examCheck.dispose();
        webView.destroy();
        super.onDestroy();
    }
}
