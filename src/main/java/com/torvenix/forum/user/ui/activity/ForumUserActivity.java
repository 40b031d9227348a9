package com.torvenix.forum.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.NumberUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.forum.common.FollowConstants;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import com.torvenix.forum.user.mvp.presenter.ForumUserPresenter;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Map;

import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;

/**
 * A forum user's page (extra "byUserId", as a found user's row gives it): the user's head and
 * nickname from the forum, and a button to follow or unfollow them.
 */
public class ForumUserActivity extends AppCompatActivity implements ForumUserContract.View {

    private String byUserId;
    private ForumUserData user;
    private ImageView headView;
    private TextView nickView;
    private TextView followView;
    private ForumUserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity_user);
        headView = findViewById(R.id.iv_forum_user_head);
        nickView = findViewById(R.id.tv_forum_user_nick);
        followView = findViewById(R.id.tv_forum_user_follow);
        byUserId = getIntent().getStringExtra("byUserId");
        presenter = new ForumUserPresenter(this);
        followView.setOnClickListener(v -> follow());
        Map<String, String> params = PublicParamsUtils.INSTANCE.getPublicParams(this);
        if (byUserId != null) {
            params.put("by_user_id", byUserId);
        }
        presenter.getUserHead(params);
    }

    private void follow() {
        Map<String, String> params = PublicParamsUtils.INSTANCE.getPublicParams(this);
        params.put("by_user_id", byUserId);
        // "1" follows, "2" unfollows, as the topic page asks
        params.put("flag", "0".equals(user.follow_state) ? "1" : "2");
        presenter.alterAttention(params);
    }

    @Override
    public void showUserHead(ForumUserData data) {
        if (data == null) {
            ToastUtils.show(this, getString(R.string.network_err));
            return;
        }
        user = data;
        nickView.setText(data.user_nick);
        BmImageLoader.displayImage(this, data.new_head_url, headView);
        showFollowState();
    }

    @Override
    public void showAttentionResult(GVDataObject data) {
        if (data == null || !TextUtils.equals(FollowConstants.FOLLOW_STATE, data.getState())) {
            return;
        }
        if ("0".equals(user.follow_state)) {
            // data 2: they follow the user too
            user.follow_state = NumberUtils.parseInt(String.valueOf(data.getData()), 0) == 2 ? "2" : "1";
            ToastUtils.show(this, getString(R.string.dz_follow_success));
        } else {
            user.follow_state = "0";
            ToastUtils.show(this, getString(R.string.dz_follow_cancelled));
        }
        showFollowState();
    }

    private void showFollowState() {
        if (user.follow_state == null) {
            followView.setVisibility(View.GONE);
            return;
        }
        followView.setVisibility(View.VISIBLE);
        switch (user.follow_state) {
            case "1":
                followView.setText(R.string.dz_followed);
                break;
            case "2":
                followView.setText(R.string.dz_follow_mutual);
                break;
            default:
                followView.setText(R.string.dz_topic_follow);
        }
    }
}
