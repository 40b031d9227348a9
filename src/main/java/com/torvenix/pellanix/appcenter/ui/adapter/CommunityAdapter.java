/*
 * Shows a feed of forum topics in a list and lets the user like and share each one.
 * onCreateViewHolder inflates a row and sends row clicks to the item listener. onBindViewHolder
 * fills the row from the topic at position minus one: it chooses between the image grid and the
 * video, and between the plain title and the badge title, and it wires the like and share buttons.
 * A like click updates the topic and the row at once and then sends a request through the
 * presenter. Sharing builds a web link card and opens a share panel, and the adapter itself
 * receives the share result callbacks.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.torvenix.pellanix.forum.mvp.presenter.AppDetailsCommunityPresenter;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.ImageLoader;
import com.torvenix.pellanix.basecommons.utils.ShareUtils;
import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.download.utils.CommonUtils;

import com.torvenix.pellanix.forum.utils.RequestHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.StandardVideoController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

public class CommunityAdapter extends BMBaseAdapter<TopicInfo> implements UMShareListener {

    /**
     * Used to inflate rows, read colours and open the share panel. The share code casts it to
     * Activity.
     */
    public Context context;
    /**
     * Scratch text for a share description. shareWeb resets and rebuilds it on each call.
     */
    public String shareText = "";

    /**
     * Must be set through setPresenter before any like is tapped, because the like handler calls
     * it without a null check.
     */
    public AppDetailsCommunityPresenter presenter;

    /**
     * Caches each row's child views once, so binding does not search the tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPostName;
        public TextView tvPostContentIntroduction;
        public TextView tvPostCommentNum;
        public CheckBox thumbsCheckBox;
        public VideoView videoView;
        public StandardVideoController videoController;
        public MixtureTextView mixtureTextView;
        public TextView tvDelState;  // 是否已删除
        public TextView tvDelEmpty;  // 是否已删除
        public TextView topStateView; // 是否置顶
        public TextView tvBlank;  // 是否置顶
        public TextView essenceStateView;
        public TextView essenceBlankView;
        public LinearLayout imageLayout;  // 帖子图片布局
        public AssNineGridView nineGridView;  // 图片宫格显示
        public TextView shareTextView; // 帖子分享


        public MyViewHolder(View view) {
            super(view);
            tvPostName = view.findViewById(R.id.tv_post_name);
            tvPostContentIntroduction = view.findViewById(R.id.tv_post_content_introduction);
            tvPostCommentNum = view.findViewById(R.id.tv_post_comment_num);
            thumbsCheckBox = view.findViewById(R.id.cb_topic_thumbs_num);
            videoView = view.findViewById(R.id.dk_player);
            mixtureTextView = view.findViewById(R.id.tv_postname_double);
            tvDelState = view.findViewById(R.id.tv_del_state);
            tvDelEmpty = view.findViewById(R.id.tv_del_empty);
            topStateView = view.findViewById(R.id.top_state);
            tvBlank = view.findViewById(R.id.tv_blank);
            essenceStateView = view.findViewById(R.id.essence_state);
            essenceBlankView = view.findViewById(R.id.essence_blank);
            imageLayout = view.findViewById(R.id.layout_item_forum_post_image);
            nineGridView = view.findViewById(R.id.angv_post_content_preview_image);
            shareTextView = view.findViewById(R.id.tv_post_share);

            // Each holder gets its own video controller, which is attached to the video view when
            // a topic with video is bound.
            videoController = new StandardVideoController(view.getContext());
            videoController.addDefaultControlComponent("", false);
        }
    }

    public void setPresenter(AppDetailsCommunityPresenter presenter) {
        this.presenter = presenter;
    }

    public CommunityAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The row's data index is one less than its adapter position. The tag carries that index
        // to onItemClick, so a click on the row at position 3 reports index 2.
        myViewHolder.itemView.setTag(position - 1);
        TopicInfo topicInfo = getDataList().get(position - 1);

        // Shows the nine-grid only when the topic has at least one image. Otherwise the layout is
        // hidden, so a recycled row keeps no stale grid.
        if (topicInfo.getList_b_img() != null && !topicInfo.getList_b_img().isEmpty()) {
            myViewHolder.imageLayout.setVisibility(View.VISIBLE);
            ArrayList<AssImageInfo> images = new ArrayList<>();
            if (topicInfo.getList_b_img() != null) {
                for (int i = 0; i < topicInfo.getList_b_img().size(); i++) {
                    AssImageInfo info = new AssImageInfo();
                    info.setThumbnailUrl(topicInfo.getList_b_img().get(i).b_img_url);
                    // The cell takes the image's own width and height, 111 where one is missing.
                    info.setImageViewWidth(CommonUtils.parseIntOrDefault(topicInfo.getList_b_img().get(i).getWidth(), 111));
                    info.setImageViewHeight(CommonUtils.parseIntOrDefault(topicInfo.getList_b_img().get(i).getHeight(), 111));
                    images.add(info);
                }
            }
            // Tapping any image opens the topic page for this topic, whatever index was tapped.
            myViewHolder.nineGridView.setAdapter(new AssNineGridViewAdapter(context, images) {
                @Override
                public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imageInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", String.valueOf(topicInfo.id));
                    ARouterUtils.navigate(bundle, "/ui/TopicActivity", context);
                }
            });
        } else {
            myViewHolder.imageLayout.setVisibility(View.GONE);
        }
        // A video takes precedence: if the topic has both images and video, the image layout shown
        // above is hidden again and only the first video is used.
        if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
            myViewHolder.imageLayout.setVisibility(View.GONE);
            myViewHolder.videoView.setVisibility(View.VISIBLE);
            TopicInfo.List_b_videoBean forumVideo = topicInfo.list_b_video.get(0);
            String videoUrl = forumVideo.b_video_url;
            myViewHolder.videoView.setUrl(videoUrl);
            // The video's cover image is loaded into the controller's thumbnail view.
            ImageLoader.loadImage(context, forumVideo.b_img_url, myViewHolder.videoController.getThumb());
            myViewHolder.videoView.setVideoController(myViewHolder.videoController);
        } else {
            myViewHolder.videoView.setVisibility(View.GONE);
        }
        // && binds tighter than ||, so the badge title is used when the topic is pinned, marked
        // essence, or has audit state 4. Any one of these is enough.
        if (topicInfo.top_state != null && topicInfo.top_state.equals("1") || topicInfo.essence_state != null && topicInfo.essence_state.equals("1") || topicInfo.audit_state != null && topicInfo.audit_state.equals("4")) {
            myViewHolder.tvPostName.setVisibility(View.GONE);
            myViewHolder.mixtureTextView.setVisibility(View.VISIBLE);
            myViewHolder.mixtureTextView.setText(topicInfo.post_name);
            //精华 是否显示
            if (!TextUtils.isEmpty(topicInfo.essence_state) && topicInfo.essence_state.equals("1")) {
                myViewHolder.essenceStateView.setVisibility(View.VISIBLE);
                myViewHolder.essenceBlankView.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.essenceStateView.setVisibility(View.GONE);
                myViewHolder.essenceBlankView.setVisibility(View.GONE);
            }
            //置顶 是否显示
            if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")) {
                myViewHolder.topStateView.setVisibility(View.VISIBLE);
                myViewHolder.tvBlank.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.topStateView.setVisibility(View.GONE);
                myViewHolder.tvBlank.setVisibility(View.GONE);
            }
            //是否显示删除标识
            if (!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")) {
                myViewHolder.tvDelState.setVisibility(View.VISIBLE);
                myViewHolder.tvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tvDelState.setVisibility(View.GONE);
                myViewHolder.tvDelEmpty.setVisibility(View.GONE);
            }
        } else {
            myViewHolder.tvPostName.setVisibility(View.VISIBLE);
            myViewHolder.mixtureTextView.setVisibility(View.GONE);
            myViewHolder.tvPostName.setText(topicInfo.post_name);
        }

        // Whitespace-only text counts as empty and hides the view. Otherwise the untrimmed text is
        // rendered as HTML.
        if (TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            myViewHolder.tvPostContentIntroduction.setVisibility(View.GONE);
        } else {
            myViewHolder.tvPostContentIntroduction.setVisibility(View.VISIBLE);
            myViewHolder.tvPostContentIntroduction.setText(Html.fromHtml(topicInfo.post_content_introduction));
        }

        myViewHolder.tvPostCommentNum.setText(topicInfo.comment_num);
        myViewHolder.thumbsCheckBox.setText(String.valueOf(topicInfo.upvote_num));
        // Only the exact string "1" counts as liked. Null or any other value shows the unliked
        // state, and both branches set the colour so recycled rows are reset.
        if ("1".equals(topicInfo.upvote_state)) {
            myViewHolder.thumbsCheckBox.setChecked(true);
            myViewHolder.thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
        }else {
            myViewHolder.thumbsCheckBox.setChecked(false);
            myViewHolder.thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_505050));
        }
        // A CheckBox toggles its own checked state before click listeners run, so isChecked here
        // already holds the new state.
        RxView.clicks(myViewHolder.thumbsCheckBox)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                        if (myViewHolder.thumbsCheckBox.isChecked()) {
                            myViewHolder.thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
                            // The count and state on the topic object are changed in place, so a
                            // later rebind of this row shows the updated values.
                            topicInfo.upvote_num = (topicInfo.upvote_num + 1);
                            myViewHolder.thumbsCheckBox.setText(String.valueOf(topicInfo.upvote_num));
                            topicInfo.upvote_state = "1";
                        }else {
                            myViewHolder.thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_505050));
                            // Unliking never goes below zero: a count of 0 gives -1, which fails
                            // the test and stays 0.
                            topicInfo.upvote_num = ((topicInfo.upvote_num - 1) >= 0 ? topicInfo.upvote_num - 1 : 0);
                            myViewHolder.thumbsCheckBox.setText(String.valueOf(topicInfo.upvote_num));
                            topicInfo.upvote_state = "0";
                        }
                        // The request is built from the shared base parameters plus state 2, type
                        // 1 to like or 0 to withdraw, and the topic id as target.
                        Map<String, String> upVoteMap = RequestHelper.getRequestParams(context);
                        upVoteMap.put("state", "2");
                        upVoteMap.put("type", myViewHolder.thumbsCheckBox.isChecked() ? "1" : "0");
                        upVoteMap.put("target_id", topicInfo.id);
                        // data_praise likes (type 1) or withdraws (type 0) the target; the presenter sends it as cancelPraise.
                        presenter.cancelPraise(upVoteMap);
                });
        // The share button builds and opens the share panel for this row's topic.
        RxView.clicks(myViewHolder.shareTextView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> shareWeb(topicInfo, o));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_list, parent, false);
        // Click listener is on the row root, and onItemClick reads the index that onBindViewHolder
        // stored in the tag.
        view.setOnClickListener(this::onItemClick);
        return new MyViewHolder(view);
    }


    private void onItemClick(View view) {
        // Clicks are ignored when no item listener has been registered.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        TrackUtils.onEvent(context, "帖子详情_分享拉起", share_media.name());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        TrackUtils.onEvent(context,  "帖子详情_分享成功", share_media.name());
        ToastUtils.show(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        TrackUtils.onEvent(context,  "帖子详情_分享失败", share_media.name());
        ShareUtils.INSTANCE.checkShareInstalled((Activity) context, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        TrackUtils.onEvent(context,  "帖子详情_分享取消", share_media.name());
        ToastUtils.show(context, "分享取消");
    }

    // 分享贴子链接
    private void shareWeb(TopicInfo topicInfo, Object o) {
        // The card's link is the topic's share URL. The title, thumbnail and description are
        // filled in below.
        UMWeb web = new UMWeb(topicInfo.share_url);
        if (!ObjectUtils.Companion.isEmpty(topicInfo) && !TextUtils.isEmpty(topicInfo.post_name)) {
            // The title is the post name with a fixed suffix, and it is left unset when the post
            // name is empty.
            web.setTitle(topicInfo.post_name + "-示例助手");//标题
        }
        // The thumbnail is the first topic image, or the app icon when there is none.
        if (topicInfo.list_b_img != null && topicInfo.list_b_img.size() > 0) {
            web.setThumb(new UMImage(context, topicInfo.list_b_img.get(0).b_img_url));  //缩略图
        } else {
            web.setThumb(new UMImage(context, R.drawable.app_icon));
        }
        // With no introduction, the description is built from markers in the post body, in the
        // order image, video, app. For example, a body with IMG and APP markers and first app
        // named Foo gives "[图片][Foo]". A body with none of them gives an empty description.
        if (!TextUtils.isEmpty(topicInfo.post_content_introduction)) {
            web.setDescription(topicInfo.post_content_introduction);//描述
        } else {
            shareText = "";
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--IMG")) {
                shareText = shareText + "[图片]";
            }
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--VIDEO")) {
                shareText = shareText + "[视频]";
            }
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--APP")) {
                // The app name is taken from the first entry of list_b_app.
                shareText = shareText + "[" + topicInfo.list_b_app.get(0).name + "]";
            }
            web.setDescription(shareText);//描述
        }

        try {
            // The panel offers five platforms, and setCallback(this) routes the outcome to the
            // listener methods above. Any exception while building or opening it is swallowed, so
            // the tap then does nothing.
            new ShareAction((Activity) context).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(this)
                    .open();
        } catch (Exception ignored) {

        }
    }
}
