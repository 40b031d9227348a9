package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 打赏弹框：给分享应用的用户打赏八门豆（reward/user-reward，模块 APP_SHARE），成功后通知详情页刷新。
 * Extras: headUrl, nikeName, targetId (long, the shared app), targetUserId (long, the sharer).
 */
public class BmShareRewardDialog extends SyvimexActivity {

    private EditText amountView;
    private EditText commentView;
    private long targetId;
    private long targetUserId;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bm_share_reward;
    }

    @Override
    public void initView() {
        targetId = getIntent().getLongExtra("targetId", 0L);
        targetUserId = getIntent().getLongExtra("targetUserId", 0L);
        ImageLoader.loadImage(this, getIntent().getStringExtra("headUrl"), (ImageView) findViewById(R.id.iv_share_reward_head));
        ((TextView) findViewById(R.id.tv_share_reward_name)).setText(getIntent().getStringExtra("nikeName"));
        amountView = findViewById(R.id.et_share_reward_amount);
        commentView = findViewById(R.id.et_share_reward_comment);
        findViewById(R.id.iv_share_reward_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_share_reward_confirm).setOnClickListener(this::reward);
    }

    private void reward(View view) {
        String amount = amountView.getText().toString().trim();
        if (TextUtils.isEmpty(amount) || Long.parseLong(amount) <= 0) {
            ToastUtils.show(this, getString(R.string.share_reward_amount_hint));
            return;
        }
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("systemModule", "APP_SHARE");
        params.put("targetId", targetId);
        params.put("targetUserId", targetUserId);
        params.put("amount", amount);
        String comment = commentView.getText().toString().trim();
        if (!TextUtils.isEmpty(comment)) {
            params.put("comment", comment);
        }
        view.setEnabled(false);
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).userReward(params)
                .enqueue(new Callback<CommonSuccessBean>() {
                    @Override
                    public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
                        runOnUiThread(() -> onRewarded(view, response.body()));
                    }

                    @Override
                    public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                        runOnUiThread(() -> onRewarded(view, null));
                    }
                });
    }

    /** The reply on the main thread; null when the call failed. */
    private void onRewarded(View view, CommonSuccessBean body) {
        view.setEnabled(true);
        if (body != null && body.getStatus() == 1) {
            ToastUtils.show(BmShareRewardDialog.this, getString(R.string.share_reward_done));
            EventBus.getDefault().post(new RewardSuccess("reward"));
            finish();
        } else {
            ToastUtils.show(BmShareRewardDialog.this, body == null || TextUtils.isEmpty(body.getMsg())
                    ? getString(R.string.share_reward_failed) : body.getMsg());
        }
    }
}
