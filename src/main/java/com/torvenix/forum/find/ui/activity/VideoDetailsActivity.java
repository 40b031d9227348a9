package com.torvenix.forum.find.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.forum.find.ui.mvp.VideoDetailsContract;
import com.torvenix.forum.find.ui.mvp.VideoDetailsPresenter;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.pellanix.forum.R;

import java.util.List;

/**
 * A video's details (extra "video_id", as a rewarded video's row gives it): loads the video
 * through the forum's video list and plays it.
 */
public class VideoDetailsActivity extends AppCompatActivity implements VideoDetailsContract.View {

    private VideoView videoView;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity_video_details);
        videoView = findViewById(R.id.vv_video_details);
        stateView = findViewById(R.id.tv_video_details_state);
        new VideoDetailsPresenter(this, this).getVideoList(0, getIntent().getStringExtra("video_id"));
    }

    @Override
    public void showVideoList(List<GameVideoHomeBean> list) {
        if (list == null || list.isEmpty()) {
            stateView.setText(R.string.forum_video_details_none);
            return;
        }
        stateView.setText("");
        videoView.setVideoURI(Uri.parse(list.get(0).getVideo_url()));
        videoView.start();
    }
}
