package com.torvenix.gamevideo.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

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
 * 答题引导：page.video.publish opens this while the user's is_exam flag is not kept. It asks
 * video/is_exam: an exam the server knows as passed is kept per user (as GVHomePresenter keeps it)
 * and the release screen opens with the jump's extras; otherwise the exam page (the "url" extra,
 * else BmConstants.videoEtiquetteUrl) opens in the H5 screen, whose bridge keeps the flag once the
 * page reports the exam passed (examPass).
 */
public class GVWebViewActivity extends AppCompatActivity {

    public GVHomeContract.Model model = new GVHomeModel();
    private Disposable examCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        map.put("platform_id", "1");
        map.put("statistics_no", AppChannelUtils.getStatisticsNo(this));
        examCheck = model.is_exam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExamResult, error -> openExamPage());
    }

    private void onExamResult(GVDataObject result) {
        if (result != null && "1".equals(result.getState())) {
            CacheUtils.getInstance(this).put("is_exam" + SystemUserCache.getSystemUserCache().id, "1");
            ARouterUtils.navigate(getIntent().getExtras(), "/gameVideo/VideoReleaseActivity", this);
            finish();
        } else {
            openExamPage();
        }
    }

    private void openExamPage() {
        String url = getIntent().getStringExtra("url");
        Bundle bundle = new Bundle();
        bundle.putString("url", TextUtils.isEmpty(url) ? BmConstants.videoEtiquetteUrl : url);
        bundle.putString("title", getString(R.string.gv_exam_title));
        ARouterUtils.navigate(bundle, "/webModule/WebViewActivity", this);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (examCheck != null) examCheck.dispose();
        super.onDestroy();
    }
}
