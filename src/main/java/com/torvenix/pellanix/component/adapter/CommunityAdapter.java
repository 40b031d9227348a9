/*
 * Renders forum topics as RecyclerView rows on top of BaseTopicAdapter: author, avatar, badge,
 * title with state labels, an image grid or a video player, an introduction, a time and counts.
 * Topics come from the base class's getDataList(), and position i shows topic i - 1; that same
 * index is stored as the row tag and handed to onItemClickListener on click. Each video row gives
 * its player a callback. The callback writes the row's topic id into the shared topicId field and
 * then calls f_, which reports a play through the ForumPresenter given to setTopicListener.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.pellanix.forum.utils.TimeFormatter;
import com.pellanix.forum.utils.TopicBadgeHelper;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.pellanix.forum.ui.presenter.impl.ForumPresenter;
import com.pellanix.forum.ui.base.BaseTopicAdapter;
import com.pellanix.forum.widget.MixtureTextView;
import com.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityAdapter extends BaseTopicAdapter<TopicInfo> implements JZVideoPlayerStandard.b_2 {

    private Context context;
    /**
     * Shared by all rows: whichever row's player fires last overwrites it, and f_ reads it right
     * after.
     */
    private String topicId;
    private ForumPresenter listener;

    public CommunityAdapter(Context context) {
        this.context = context;
    }

    public void setTopicListener(ForumPresenter listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_list, parent, false);
        // Reads the tag that onBindViewHolder set, which is the data index rather than the adapter
        // position, and passes it to the base class's onItemClickListener if one is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        });
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // The tag and the data lookup both use i - 1: adapter position 3, for example, shows topic
        // 2 and tags the row with 2.
        holder.itemView.setTag((i - 1));
        final TopicInfo topicInfo = getDataList().get(i - 1);

        // With images, the grid is shown and the video hidden. The video block below runs next and
        // may still hide the grid again, so a topic with both images and videos ends up showing
        // only the video.
        if (topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()) {
            holder.video_view.setVisibility(View.GONE);
            holder.patternListView.setVisibility(View.VISIBLE);
            holder.patternListView.setImageList(context, topicInfo.list_b_img);
        } else {
            holder.patternListView.setVisibility(View.GONE);
        }
        if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
            holder.patternListView.setVisibility(View.GONE);
            holder.video_view.setVisibility(View.VISIBLE);
            cn.jzvd.h.a(context, topicInfo.list_b_video.get(0).b_video_url);
            // Only the first entry of list_b_video is played; further videos are ignored.
            ForumVideo forumVideo = topicInfo.list_b_video.get(0);
            holder.video_view.a("", 1, new Object[]{""});
            cn.jzvd.h.a(context, forumVideo.b_img_url);
            AppStatusHelper.setupVideoPlayer(forumVideo.b_video_url, holder.video_view, forumVideo, context);
            holder.video_view.aa = i - 1;
            com.bumptech.glide.l.c(context).a(topicInfo.list_b_video.get(0).b_img_url).a(holder.video_view.ax);
            // The callback captures this row's final topicInfo, so topicId is set to this row's id
            // before f_ reads it. Reversing the two calls would report the previously stored id.
            holder.video_view.setGameVideo(new JZVideoPlayerStandard.b_2() {
                @Override
                public void f_() {
                    topicId = topicInfo.id;
                    CommunityAdapter.this.f_();
                }
            });
        } else {
            holder.video_view.setVisibility(View.GONE);
        }

        holder.user_name.setText(topicInfo.user_nick);
        ImageLoader.loadImage(context, holder.head_portrait, topicInfo.new_head_url, R.drawable.bm_default_icon);
        // The instance is not kept; only the constructor's work on the badge container mIv_touxian
        // takes effect.
        new TopicBadgeHelper(context, topicInfo, holder.mIv_touxian);


        // Any one of top_state "1", essence_state "1" or audit_state "4" switches to the
        // MixtureTextView title, and then each label pair is toggled on its own. For example, top
        // "1" with essence "0" and audit "2" shows the top label and its spacer and hides the
        // essence and delete pairs.
        if ((topicInfo.top_state != null && topicInfo.top_state.equals("1")) || (topicInfo.essence_state != null && topicInfo.essence_state.equals("1")) || (topicInfo.audit_state != null && topicInfo.audit_state.equals("4"))) {
            holder.chosen_theme_item_brief.setVisibility(View.GONE);
            holder.landlord_title_double.setVisibility(View.VISIBLE);
            holder.landlord_title_double.setText(topicInfo.post_name);
            // Each label is shown together with its blank spacer, so the two views of a pair
            // always share one visibility.
            if (!TextUtils.isEmpty(topicInfo.essence_state) && topicInfo.essence_state.equals("1")) {
                holder.mTvEssenceState.setVisibility(View.VISIBLE);
                holder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTvEssenceState.setVisibility(View.GONE);
                holder.mTvEssenceBlank.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")) {
                holder.mTopState.setVisibility(View.VISIBLE);
                holder.mTvBlank.setVisibility(View.VISIBLE);

            } else {
                holder.mTopState.setVisibility(View.GONE);
                holder.mTvBlank.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")) {
                holder.mTvDelState.setVisibility(View.VISIBLE);
                holder.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.mTvDelState.setVisibility(View.GONE);
                holder.mTvDelEmpty.setVisibility(View.GONE);
            }
        } else {
            holder.landlord_title_double.setVisibility(View.GONE);
            holder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            holder.chosen_theme_item_brief.setText(topicInfo.post_name);
        }

        // A missing introduction, or one that is only whitespace, hides the view.
        if (topicInfo.post_content_introduction == null || TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            holder.chosen_theme_item_info.setVisibility(View.GONE);
        } else {
            holder.chosen_theme_item_info.setVisibility(View.VISIBLE);
            holder.chosen_theme_item_info.setText(topicInfo.post_content_introduction);
        }


        // A null or empty time writes "", which clears the text a recycled row showed for an
        // earlier topic.
        if (topicInfo.create_time != null && !TextUtils.isEmpty(topicInfo.create_time)) {
            holder.chosen_theme_item_times.setText(TimeFormatter.formatTime(topicInfo.create_time));
        } else {
            holder.chosen_theme_item_times.setText("");
        }
        holder.topic_browse_count.setText(topicInfo.browse_num);
        holder.topic_comment_count.setText(topicInfo.comment_num);
    }

    /**
     * Player callback: each row's player sets topicId to its own topic and calls this, which
     * reports a play for topicId with "0".
     * setTopicListener must have been called first, because listener is used without a null check.
     */
    @Override
    public void f_() {
        listener.reportVideoPlay(topicId, "0");
    }

    /**
     * An inner class, not static, so every holder also keeps a reference to its adapter; its
     * fields are bound by ButterKnife in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_nick)
        TextView user_name;
        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;
        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;
        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;
        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;
        @BindView(R.id.tv_browse_num)
        TextView topic_browse_count;
        @BindView(R.id.tv_comment_num)
        TextView topic_comment_count;
        @BindView(R.id.essence_state)
        TextView mTvEssenceState;
        @BindView(R.id.essence_blank)
        TextView mTvEssenceBlank;
        @BindView(R.id.top_state)
        TextView mTopState;
        @BindView(R.id.tv_blank)
        TextView mTvBlank;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait;
        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;
        @BindView(R.id.video_view)
        JZVideoPlayerStandard video_view;
        @BindView(R.id.tv_del_state)
        TextView mTvDelState;
        @BindView(R.id.tv_del_empty)
        TextView mTvDelEmpty;
        @BindView(R.id.iv_borad_touxian)
        LinearLayout mIv_touxian;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
