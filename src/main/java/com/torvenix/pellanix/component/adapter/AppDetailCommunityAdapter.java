/*
 * Shows forum topics (TopicInfo) as item_appdetail_community rows in a RecyclerView.
 * onCreateViewHolder inflates a row and sends whole-row clicks to the inherited
 * onItemClickListener, using the position that onBindViewHolder stores as the row's tag.
 * onBindViewHolder fills a row from getData(): optional video, avatar, badges, a title shown in
 * one of two views depending on state flags, intro, time, counts and images. It also makes
 * item_layout open TopicActivity with the topic id. Views that depend on the data are shown or
 * hidden on every bind, so recycled rows keep nothing from a previous topic.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.pellanix.forum.utils.ForumTracker;
import com.pellanix.forum.utils.TimeFormatter;
import com.pellanix.forum.utils.TopicBadgeHelper;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.base.BaseTopicAdapter;
import com.pellanix.forum.widget.MixtureTextView;
import com.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppDetailCommunityAdapter extends BaseTopicAdapter<TopicInfo> {
    private Context context;

    public AppDetailCommunityAdapter(Context context) {
        // Used to inflate, read resources, load images and start TopicActivity. No
        // FLAG_ACTIVITY_NEW_TASK is added, which the platform requires when this is not an
        // Activity context.
        this.context = context;
    }

    /**
     * 创建一个View，简单说就是从xml中加载布局。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_appdetail_community, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The tag is the adapter position set at the last onBindViewHolder for this
                    // row.
                    onItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * 绑定View，这个方法是给每个Item填充数据的，每一个Item的View显示内容的变化都是在这里。holder就是你在onCreateViewHolder()
     * 创建的类，获得布局里面的view进行更改。
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder h = (MyViewHolder) holder;
        //设置Item内部控件值、TAG等
        h.itemView.setTag(position);
        final TopicInfo topic = getData().get(position);
        if (topic.list_b_video != null && topic.list_b_video.size() > 0) {
            h.video_view.setVisibility(View.VISIBLE);
            h.video_view.setUp("", 1, "");
            // Only the first video in list_b_video is shown.
            ForumVideo forumVideo = topic.list_b_video.get(0);
            final String videoUrl = forumVideo.b_video_url;
            // Zero or a negative count hides the counter. Example: 37 shows dz_video_count
            // formatted with "37".
            if (topic.video_play_num <= 0) {
                h.video_view.setVideoCountVisibility(View.GONE);
            } else {
                h.video_view.setVideoCountVisibility(View.VISIBLE);
                h.video_view.setVideoCount(this.context.getResources().getString(R.string.dz_video_count, String.valueOf(topic.video_play_num)));
            }
            AppStatusHelper.setupVideo(videoUrl, h.video_view,forumVideo,context);
        } else {
            h.video_view.setVisibility(View.GONE);
        }
        h.user_name.setText(topic.user_nick);
        ImageLoader.displayImage(this.context, h.head_portrait, topic.new_head_url, R.drawable.bm_default_icon);
        // Built only for its effect on mIv_touxian; the helper object is not kept.
        new TopicBadgeHelper(context, topic, h.mIv_touxian);
      //   判断布局 是否含有置顶或者精华图标
        if ((topic.top_state != null && topic.top_state.equals("1")) || (topic.essence_state != null && topic.essence_state.equals("1")) || (topic.audit_state != null && topic.audit_state.equals("4"))) {
            h.chosen_theme_item_brief.setVisibility(View.GONE);
            h.landlord_title_double.setVisibility(View.VISIBLE);
            h.landlord_title_double.setText(topic.post_name);
            if (!TextUtils.isEmpty(topic.essence_state) && topic.essence_state.equals("1")) {
                h.mTvEssenceState.setVisibility(View.VISIBLE);
                h.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                h.mTvEssenceState.setVisibility(View.GONE);
                h.mTvEssenceBlank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topic.top_state) && topic.top_state.equals("1")) {
                h.mTopState.setVisibility(View.VISIBLE);
                h.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                h.mTopState.setVisibility(View.GONE);
                h.mTvBlank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topic.audit_state) && topic.audit_state.equals("4")) {
                h.mTvDelState.setVisibility(View.VISIBLE);
                h.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                h.mTvDelState.setVisibility(View.GONE);
                h.mTvDelEmpty.setVisibility(View.GONE);
            }
        } else {
            // Only the two title views are switched here; the badge views are left as they are.
            h.landlord_title_double.setVisibility(View.GONE);
            h.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            h.chosen_theme_item_brief.setText(topic.post_name);
        }

        // Whitespace-only text such as "  " trims to empty and hides the intro.
        if (topic.post_content_introduction == null || TextUtils.isEmpty(topic.post_content_introduction.trim())) {
            h.chosen_theme_item_info.setVisibility(View.GONE);
        } else {
            h.chosen_theme_item_info.setVisibility(View.VISIBLE);
            h.chosen_theme_item_info.setText(topic.post_content_introduction);
        }
        if (topic.create_time != null && !TextUtils.isEmpty(topic.create_time)) {
            h.chosen_theme_item_times.setText(TimeFormatter.formatTime(topic.create_time));
        } else {
            // Cleared explicitly so a recycled row does not keep the previous topic's time.
            h.chosen_theme_item_times.setText("");
        }
        h.topic_browse_count.setText(topic.browse_num);
        h.topic_comment_count.setText(topic.comment_num);

        // The image list is hidden when null or empty and refilled on every bind.
        if (topic.list_b_img != null && !topic.list_b_img.isEmpty()) {
            h.patternListView.setVisibility(View.VISIBLE);
            h.patternListView.setImageList(this.context, topic.list_b_img);
        } else {
            h.patternListView.setVisibility(View.GONE);
        }


        // Separate from the whole-row listener set in onCreateViewHolder. A new listener is made
        // on each bind so it captures this position's topic.
        h.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumTracker.onTopicClicked();
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle bundle = new Bundle();
                // TopicActivity receives the id under the "topicId" key.
                bundle.putString("topicId", topic.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    /**
     * 创建ViewHolder，ViewHolder的好处就是可以不用每次都findViewById()获取控件，可以省掉每次都要findViewById()带来的额外开销。
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_view)
        JZVideoPlayerStandard video_view;


        @BindView(R.id.tv_user_nick)
        TextView user_name;

        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;

        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;

        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;

        @BindView(R.id.tv_browse_num)
        TextView topic_browse_count;

        @BindView(R.id.tv_comment_num)
        TextView topic_comment_count;


        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait;

        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;

        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;

        @BindView(R.id.tv_del_state)
        TextView mTvDelState;

        @BindView(R.id.tv_del_empty)
        TextView mTvDelEmpty;

        @BindView(R.id.top_state)
        TextView mTopState;

        @BindView(R.id.tv_blank)
        TextView mTvBlank;

        @BindView(R.id.essence_state)
        TextView mTvEssenceState;

        @BindView(R.id.essence_blank)
        TextView mTvEssenceBlank;

        @BindView(R.id.iv_borad_touxian)
        LinearLayout mIv_touxian;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
