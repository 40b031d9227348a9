package com.torvenix.gamevideo.mvp.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.mvp.contract.GVUserContract;
import com.torvenix.gamevideo.mvp.presenter.GVUserPresenter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.gamevideo.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A video uploader's page, opened from the video feed with the "userId" extra: the uploader's
 * name and head (video/user_interface), and a follow button (video/follow) whose success the
 * feed takes up through GVGzEvent.
 */
public class PlayerHomeActivityForum extends AppCompatActivity implements GVUserContract.View {

    public GVUserContract.Presenter presenter;
    public String userId;
    public TextView userName;
    public ImageView headIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_player_home);
        userId = getIntent().getStringExtra("userId");
        userName = findViewById(R.id.tv_gv_player_home_name);
        headIcon = findViewById(R.id.iv_gv_player_home_head);
        findViewById(R.id.iv_gv_player_home_back).setOnClickListener(v -> finish());
        presenter = new GVUserPresenter(this);
        findViewById(R.id.tv_gv_player_home_follow).setOnClickListener(v -> presenter.alterAttention(userParams()));
        presenter.getUserData(userParams());
    }

    private Map<String, String> userParams() {
        Map<String, String> params = GVHttpUtils.getParamsWithToken(this);
        params.put("user_id", userId);
        return params;
    }

    @Override
    public void showUserData(GVUserBean data) {
        if (data == null) {
            BMToast.show(this, getString(R.string.network_err));
            return;
        }
        userName.setText(data.getUser_nick());
        GVImageUtils.loadImage(this, headIcon, data.getHead_url(), 0);
    }

    @Override
    public void onAttentionResult(GVDataObject bean) {
        if (bean == null) {
            BMToast.show(this, getString(R.string.network_err));
        } else if ("1".equals(bean.getState())) {
            findViewById(R.id.tv_gv_player_home_follow).setEnabled(false);
            EventBus.getDefault().post(new GVGzEvent(userId, true));
        } else {
            BMToast.show(this, bean.getMsg());
        }
    }
}
