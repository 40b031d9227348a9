package com.torvenix.pellanix.mvp.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.http.SyvimexApiService;
import com.zhangkongapp.joke.pellanix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GM 游戏的 GM 权限页：按 "appId" 向服务器要该游戏的 GM 登录参数（api/app/gmLoginParam，带当前用户 id），
 * 在页内打开返回的地址；取不到时提示并留在空页。
 */
public class BmGmWebActivity extends WebViewActivity {

    private Call<DataObject<GmGameBean>> request;

    @Override
    protected void loadPage() {
        ((TextView) findViewById(R.id.id_tv_mvp_webview_title)).setText(R.string.oldgen_gm_jurisdiction);
        long appId = getIntent().getLongExtra("appId", 0L);
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        request = ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class)
                .gmLoginParam(appId, user == null ? 0L : user.id);
        request.enqueue(new Callback<DataObject<GmGameBean>>() {
            @Override
            public void onResponse(Call<DataObject<GmGameBean>> call, Response<DataObject<GmGameBean>> response) {
                DataObject<GmGameBean> body = response.body();
                GmGameBean gm = body != null && body.getStatus() == 1 ? body.getContent() : null;
                if (webView != null && gm != null && !TextUtils.isEmpty(gm.getUrl())) {
                    webView.loadUrl(gm.getUrl());
                } else if (!isFinishing()) {
                    Toast.makeText(BmGmWebActivity.this, body != null && !TextUtils.isEmpty(body.getMsg())
                            ? body.getMsg() : getString(R.string.oldgen_gm_unavailable), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataObject<GmGameBean>> call, Throwable t) {
                if (!isFinishing() && !call.isCanceled()) {
                    Toast.makeText(BmGmWebActivity.this, R.string.oldgen_gm_unavailable, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }
}
