package com.torvenix.gamevideo.mvp.view.activity;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.mvp.contract.GVGameVideoContract;
import com.torvenix.gamevideo.mvp.presenter.GVGameVideoPresenter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.gamevideo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 游戏视频：the videos of one game (the "gameId" extra; "gameName" is the title) from
 * video/app_video_list, one page each, and the page snapped into view plays. The list opens at the
 * video of the "videoId" extra, else at the "gvPosition" index. A tap opens the video's details and
 * comments (the "video.play" page).
 */
public class GameVideoActivity extends AppCompatActivity implements GVGameVideoContract.View {

    public GVGameVideoContract.Presenter presenter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VideoPageAdapter adapter;
    public MediaPlayerTool playerTool;
    /** The page whose video plays, or -1 before the list arrives. */
    public int playingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_game_video);
        findViewById(R.id.iv_gv_game_video_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_gv_game_video_title)).setText(getIntent().getStringExtra("gameName"));
        recyclerView = findViewById(R.id.rv_gv_game_videos);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new VideoPageAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("videoId", String.valueOf(adapter.getItem(position).getId()));
            ARouterUtils.navigate(bundle, "/gameVideo/VideoFromCommentActivity", this);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playAt(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });

        presenter = new GVGameVideoPresenter(this, this);
        Map<String, String> params = GVHttpUtils.getBaseParams(this);
        params.put("app_id", getIntent().getStringExtra("gameId"));
        presenter.appVideoList(params);
    }

    @Override
    public void showVideoList(List<GameVideoHomeBean> list) {
        if (list == null) {
            BMToast.show(this, getString(R.string.network_err));
            return;
        }
        adapter.setList(list);
        int start = startPosition(list);
        recyclerView.scrollToPosition(start);
        playAt(start);
    }

    /** The index of the "videoId" extra's video; else the "gvPosition" index when it is in the list; else 0. */
    private int startPosition(List<GameVideoHomeBean> list) {
        String videoId = getIntent().getStringExtra("videoId");
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(videoId, String.valueOf(list.get(i).getId()))) return i;
        }
        try {
            int position = Integer.parseInt(getIntent().getStringExtra("gvPosition"));
            if (position >= 0 && position < list.size()) return position;
        } catch (NumberFormatException e) {
            // no usable position: the first page
        }
        return 0;
    }

    /** Plays the page's video, looping; its surface joins when the page's view has one. */
    public void playAt(int position) {
        if (position < 0 || position >= adapter.getData().size() || position == playingPosition) return;
        playingPosition = position;
        String url = adapter.getItem(position).getVideo_url();
        if (TextUtils.isEmpty(url)) return;
        playerTool = MediaPlayerTool.getInstance();
        playerTool.initPlayer();
        playerTool.setListener(new MediaPlayerTool.VideoListener() {
            @Override
            public void onCompletion() {
                playerTool.seekTo(0);
                playerTool.start();
            }
        });
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            PlayTextureView texture = holder.itemView.findViewById(R.id.tv_gv_game_video_texture);
            if (texture.getSurfaceTexture() != null) playerTool.setSurfaceTexture(texture.getSurfaceTexture());
        }
        playerTool.setDataSourcePath(url);
        playerTool.prepareAsync();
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

    /** One video per page; the playing page hands its surface to the player once it has one. */
    public class VideoPageAdapter extends BaseQuickAdapter<GameVideoHomeBean, BaseViewHolder> {

        public VideoPageAdapter(List<GameVideoHomeBean> data) {
            super(R.layout.gv_item_game_video, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GameVideoHomeBean video) {
            PlayTextureView texture = holder.getView(R.id.tv_gv_game_video_texture);
            texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    if (holder.getBindingAdapterPosition() == playingPosition && playerTool != null) {
                        playerTool.setSurfaceTexture(surface);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
        }
    }
}
