package com.torvenix.gamevideo.mvp.view.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.gamevideo.bean.GVCommentReply;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.mvp.contract.GVCommentContract;
import com.torvenix.gamevideo.mvp.contract.GVVideoCommentContract;
import com.torvenix.gamevideo.mvp.presenter.GVCommentPresenter;
import com.torvenix.gamevideo.mvp.presenter.GVVideoCommentPresenter;
import com.torvenix.gamevideo.mvp.view.adapter.GVCommentReplyAdapter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GvImagesView;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.ImageLoader;
import com.torvenix.pellanix.gamevideo.R;

import app.shared.gamevideo.config.values.GvConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频详情与评论：plays the video named by the "videoId" (or "id") extra (the "video.play" jump) and lists its
 * comments, a page at a time, under it; a comment can be written at the bottom ("pullUpComment"
 * opens the keyboard on it at once), and the video can be reported.
 */
public class VideoFromCommentActivity extends AppCompatActivity implements GVVideoCommentContract.View, GVCommentContract.View {

    public static final int PAGE_MAX = 20;

    public GVVideoCommentContract.Presenter videoPresenter;
    public GVCommentContract.Persenter commentPresenter;
    public MediaPlayerTool playerTool;
    public PlayTextureView textureView;
    public ImageView coverImage;
    public TextView titleText, authorText, commentCountText;
    public LinearLayout titleImages;
    public EditText commentEdit;
    public GVCommentReplyAdapter adapter;
    public String videoId;
    public String videoUrl;
    /** The comment page the next request asks for; page 1 is the first. */
    public int pageStart = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_video_from_comment);
        videoId = getIntent().getStringExtra("videoId");
        // My comments (GVCommentFragment) name the video under "id".
        if (videoId == null) videoId = getIntent().getStringExtra("id");
        textureView = findViewById(R.id.tv_gv_video_texture);
        coverImage = findViewById(R.id.iv_gv_video_cover);
        titleText = findViewById(R.id.tv_gv_video_title);
        authorText = findViewById(R.id.tv_gv_video_author);
        titleImages = findViewById(R.id.ll_gv_video_title_images);
        commentCountText = findViewById(R.id.tv_gv_video_comment_count);
        commentEdit = findViewById(R.id.et_gv_video_comment);
        findViewById(R.id.iv_gv_video_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_gv_video_send).setOnClickListener(v -> sendComment());
        // 举报: the report screen SharePop's report button opens, for this video
        findViewById(R.id.tv_gv_video_report).setOnClickListener(v -> startActivity(
                new Intent(this, VideoReportingActivity.class).putExtra("video_id", videoId)));
        RecyclerView recyclerView = findViewById(R.id.rv_gv_video_comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentPresenter = new GVCommentPresenter(this, this);
        adapter = new GVCommentReplyAdapter(this, new ArrayList<>(), (GVCommentPresenter) commentPresenter);
        // A praised comment keeps its heart when its row is bound again.
        adapter.setListener((replyId, liked, praiseNum) -> {
            for (GVCommentReply comment : adapter.getData()) {
                if (comment.getId() == replyId) comment.setIs_praise(liked ? GvConstants.PRAISED : "0");
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> commentPresenter.loadComments(videoId, pageStart, PAGE_MAX));
        recyclerView.setAdapter(adapter);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                if (playerTool != null) playerTool.setSurfaceTexture(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });

        videoPresenter = new GVVideoCommentPresenter(this, this);
        Map<String, String> params = GVHttpUtils.getParamsWithToken(this);
        params.put("video_id", videoId);
        videoPresenter.getVideoDetailsInfo(params);
        commentPresenter.loadComments(videoId, pageStart, PAGE_MAX);
        if (getIntent().getBooleanExtra("pullUpComment", false)) {
            commentEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(commentEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void showVideoDetails(GVVideoDetailsBean details) {
        if (details == null) {
            BMToast.show(this, getString(R.string.gv_video_missing));
            return;
        }
        titleText.setText(details.getTitle());
        authorText.setText(details.getUser_nick());
        commentCountText.setText(getString(R.string.gv_comment_count, details.getComment_num()));
        new GvImagesView(titleImages, details.getTitle_infos(), this);
        ImageLoader.loadImage(this, details.getVideo_cover_img(), coverImage, 0, 0);
        videoUrl = details.getVideo_url();
        if (!TextUtils.isEmpty(videoUrl)) play();
    }

    private void play() {
        playerTool = MediaPlayerTool.getInstance();
        playerTool.initPlayer();
        playerTool.setListener(new MediaPlayerTool.VideoListener() {
            @Override
            public void onPrepared() {
                coverImage.setVisibility(View.GONE);
            }

            @Override
            public void onCompletion() {
                playerTool.seekTo(0);
                playerTool.start();
            }
        });
        if (textureView.getSurfaceTexture() != null) {
            playerTool.setSurfaceTexture(textureView.getSurfaceTexture());
        }
        playerTool.setDataSourcePath(videoUrl);
        playerTool.prepareAsync();
    }

    private void sendComment() {
        String content = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BMToast.show(this, getString(R.string.gv_comment_empty));
            return;
        }
        Map<String, String> params = GVHttpUtils.getParamsWithToken(this);
        params.put("video_id", videoId);
        params.put("content", content);
        videoPresenter.sendComment(params);
    }

    @Override
    public void showCommentResult(GVDataObject result) {
        if (result != null && "1".equals(result.getState())) {
            commentEdit.setText("");
            pageStart = 1;
            commentPresenter.loadComments(videoId, pageStart, PAGE_MAX);
        } else {
            BMToast.show(this, result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : getString(R.string.network_err));
        }
    }

    @Override
    public void showComments(GVHomeCommentsBean comments) {
        if (comments == null) {
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        List<GVCommentReply> list = comments.getList() == null ? new ArrayList<>() : comments.getList();
        if (pageStart == 1) {
            adapter.setList(list);
            commentCountText.setText(getString(R.string.gv_comment_count, comments.getTotal()));
        } else {
            adapter.addData(list);
        }
        pageStart++;
        if (list.size() < PAGE_MAX) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerTool != null) playerTool.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerTool != null) playerTool.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerTool != null) playerTool.release();
    }
}
