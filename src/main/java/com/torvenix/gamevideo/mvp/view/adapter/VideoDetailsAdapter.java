package com.torvenix.gamevideo.mvp.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.event.RefreshCommentEvent;
import com.torvenix.gamevideo.event.RefreshShangEvent;
import com.torvenix.gamevideo.event.RefreshStarEvent;
import com.torvenix.gamevideo.event.RefreshVidStarEvent;
import com.torvenix.gamevideo.event.ReportEvent;
import com.torvenix.gamevideo.mvp.contract.GVHomeContract;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.torvenix.gamevideo.weiget.VideoTouchView;
import com.torvenix.pellanix.gamevideo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The video feed's pages, one video a screen tall: its cover until it plays, the surface it plays
 * on, the uploader's follow button, title, praise, comment and tip counts, and its progress.
 */
public class VideoDetailsAdapter extends BaseQuickAdapter<GameVideoHomeBean, VideoDetailsAdapter.MyViewHolder> implements LoadMoreModule {

    public Activity activity;
    public VideoFragment view;
    public GVHomeContract.Persenter presenter;
    public GVUserBehaviour userBehaviour;
    /**
     * Uploaders followed or unfollowed in this session, by user id; the feed's follow button
     * follows them over what the server sent.
     */
    public Map<String, Boolean> followedUsers = new HashMap<>();
    public Map<String, Boolean> unfollowedUsers = new HashMap<>();
    /**
     * Seconds watched so far, by video id.
     */
    public Map<Integer, Long> playDurations = new HashMap<>();

    public VideoDetailsAdapter(Activity activity, List<GameVideoHomeBean> data, VideoFragment view, GVHomeContract.Persenter presenter) {
        super(R.layout.gv_item_video_details, data);
        this.activity = activity;
        this.view = view;
        this.presenter = presenter;
    }

    @NotNull
    @Override
    protected MyViewHolder createBaseViewHolder(@NotNull View itemView) {
        return new MyViewHolder(itemView);
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }

    @Override
    protected void convert(@NonNull MyViewHolder holder, GameVideoHomeBean video) {
        holder.itemView.setLayoutParams(view.getLayoutParams());
        holder.coverImage.setVisibility(View.VISIBLE);
        GVImageUtils.loadImage(activity, holder.coverImage, video.getVideo_cover_img(), 0);
        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(0);
        holder.progressBar.setSecondaryProgress(0);
        holder.title.setText(video.getTitle());
        holder.userName.setText(TextUtils.isEmpty(video.getUser_nick()) ? "" : "@" + video.getUser_nick());
        holder.starCount.setText(String.valueOf(video.getLike_num()));
        holder.starCount.setSelected(video.isIs_star());
        holder.commentCount.setText(String.valueOf(video.getComment_num()));
        holder.shangCount.setText(String.valueOf(video.getShang_num()));
        boolean followed = followedUsers.containsKey(video.getVideo_user_id());
        holder.followImage.setVisibility(followed ? View.GONE : View.VISIBLE);
        holder.followImage.setImageResource(followed ? R.drawable.gamevideo_home_gz_ed : R.drawable.gamevideo_home_gz);
    }

    public void setUserBehaviour(GVUserBehaviour userBehaviour) {
        this.userBehaviour = userBehaviour;
    }

    /**
     * Adds the seconds watched to the video at position, and records the video as watched in the
     * behaviour that goes back with the next page request.
     */
    public void addPlayDuration(int position, long seconds) {
        GameVideoHomeBean video = getData().get(position);
        Long total = playDurations.get(video.getId());
        playDurations.put(video.getId(), (total == null ? 0 : total) + seconds);
        if (userBehaviour != null && userBehaviour.getList() != null && !userBehaviour.getList().contains(String.valueOf(video.getId()))) {
            userBehaviour.getList().add(String.valueOf(video.getId()));
        }
    }

    public void updateFollow(GVGzEvent event, int position) {
        if (event.isFollow()) {
            followedUsers.put(event.getUserId(), true);
            unfollowedUsers.remove(event.getUserId());
        } else {
            unfollowedUsers.put(event.getUserId(), true);
            followedUsers.remove(event.getUserId());
        }
        if (position >= 0 && position < getData().size()) {
            notifyItemChanged(position);
        }
    }

    public void removeVideo(int position) {
        if (position >= 0 && position < getData().size()) {
            getData().remove(position);
        }
    }

    public void notifyVideoRemoved(int position) {
        notifyItemRemoved(position);
    }

    public void updateStar(RefreshStarEvent event) {
        int position = positionOf(event.getVideoId());
        if (position < 0) return;
        getData().get(position).setLike_num(event.getStarNum());
        notifyItemChanged(position);
    }

    public void updateVideoStar(RefreshVidStarEvent event) {
        int position = positionOf(event.getVideoId());
        if (position < 0) return;
        GameVideoHomeBean video = getData().get(position);
        if (video.isIs_star() != event.isStar()) {
            video.setIs_star(event.isStar());
            video.setLike_num(Math.max(0, video.getLike_num() + (event.isStar() ? 1 : -1)));
            notifyItemChanged(position);
        }
    }

    public void updateComment(RefreshCommentEvent event) {
        int position = positionOf(event.getVideoId());
        if (position < 0) return;
        getData().get(position).setComment_num(event.getCommentNum());
        notifyItemChanged(position);
    }

    public void updateReward(RefreshShangEvent event) {
        int position = positionOf(event.getVideoId());
        if (position < 0) return;
        getData().get(position).setShang_num(event.getShangNum());
        notifyItemChanged(position);
    }

    public void updateReport(ReportEvent event) {
        int position = positionOf(event.getVideoId());
        if (position < 0) return;
        removeVideo(position);
        notifyVideoRemoved(position);
    }

    /**
     * Rebinds the pages of the game whose download state changed.
     */
    public void updateDownloadState(long appId) {
        for (int i = 0; i < getData().size(); i++) {
            if (String.valueOf(appId).equals(getData().get(i).getApp_id())) {
                notifyItemChanged(i);
            }
        }
    }

    private int positionOf(int videoId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == videoId) return i;
        }
        return -1;
    }

    public static class MyViewHolder extends BaseViewHolder {

        public PlayTextureView textureView;
        public ImageView coverImage;
        public ImageView followImage;
        public View progressLayout;
        public ProgressBar progressBar;
        public VideoTouchView touchView;
        public TextView title;
        public TextView userName;
        public TextView starCount;
        public TextView commentCount;
        public TextView shangCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            textureView = itemView.findViewById(R.id.gv_video_details_texture);
            coverImage = itemView.findViewById(R.id.gv_video_details_cover);
            followImage = itemView.findViewById(R.id.gv_video_details_follow);
            progressLayout = itemView.findViewById(R.id.gv_video_details_loading);
            progressBar = itemView.findViewById(R.id.gv_video_details_progress);
            touchView = itemView.findViewById(R.id.gv_video_details_touch);
            title = itemView.findViewById(R.id.gv_video_details_title);
            userName = itemView.findViewById(R.id.gv_video_details_user);
            starCount = itemView.findViewById(R.id.gv_video_details_star);
            commentCount = itemView.findViewById(R.id.gv_video_details_comment);
            shangCount = itemView.findViewById(R.id.gv_video_details_shang);
        }
    }
}
