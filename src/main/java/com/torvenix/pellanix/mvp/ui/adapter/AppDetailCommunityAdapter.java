/*
 * Supplies RecyclerView rows that show forum topics (TopicInfo) from the list kept by
 * BaseRecyclerAdapter. onCreateViewHolder inflates item_appdetail_community and wraps it in
 * MyViewHolder, whose views ButterKnife fills. onBindViewHolder then copies one TopicInfo into
 * those views and tags the row with its position, so the row click can report that position to
 * onItemClickListener. Because holders are recycled, each optional view is set to shown or hidden
 * on every bind. Tapping item_layout opens TopicActivity for that topic.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.pellanix.forum.utils.StatUtils;
import com.pellanix.forum.utils.BadgeHelper;
import com.torvenix.pellanix.basecommons.utils.DateUtils;
import com.pellanix.forum.widget.MixtureTextView;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppDetailCommunityAdapter extends BaseRecyclerAdapter<TopicInfo> {

    /**
     * Used to inflate rows, load images and start TopicActivity.
     */
    private Context context;

    public AppDetailCommunityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; the parent is still passed so
        // the layout params from the XML apply.
        View viw = LayoutInflater.from(context).inflate(R.layout.item_appdetail_community, parent, false);
        // One listener per created row; it reads the position from the tag set in
        // onBindViewHolder, so a row must be bound before a click can be handled. Clicks are
        // dropped while onItemClickListener is null.
        viw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, (Integer) view.getTag());

                }
            }
        });
        return new MyViewHolder(viw);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        // Stores the bind-time position for the row click listener; it is not refreshed if items
        // move without a rebind.
        mHolder.itemView.setTag(position);
        final TopicInfo topicInfo = getList().get(position);

        if (topicInfo.list_b_video != null && topicInfo.list_b_video.size() > 0) {
            String b_video_url = topicInfo.list_b_video.get(0).b_video_url;
        }
        mHolder.user_name.setText(topicInfo.user_nick);
        ImageLoader.loadImage(context, topicInfo.new_head_url, mHolder.head_portrait, R.drawable.bm_default_icon);
        //头像框
        if (topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)) {
            //显示头像框
            ImageLoader.loadImage(context, topicInfo.user_head_frame.url, mHolder.mIvHeadFrame);
            mHolder.mIvHeadFrame.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        }
        // The BadgeHelper instance is not kept; only its construction with this topic and
        // mIv_touxian is used.
        new BadgeHelper(context, topicInfo, mHolder.mIv_touxian);

        // The MixtureTextView title is used when at least one of the three state checks matches,
        // and each badge pair below is then toggled on its own. Example: top_state "1" with
        // essence_state null shows mTopState and mTvBlank and hides the essence and delete pairs.
        if ((topicInfo.top_state != null && topicInfo.top_state.equals("1")) || (topicInfo.essence_state != null && topicInfo.essence_state.equals("1")) ||
                (topicInfo.audit_state != null && topicInfo.audit_state.equals("4"))) {
            mHolder.chosen_theme_item_brief.setVisibility(View.GONE);
            mHolder.landlord_title_double.setVisibility(View.VISIBLE);

            mHolder.landlord_title_double.setText(topicInfo.post_name);
            if (!TextUtils.isEmpty(topicInfo.essence_state) && topicInfo.essence_state.equals("1")) {
                mHolder.mTvEssenceState.setVisibility(View.VISIBLE);
                mHolder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                mHolder.mTvEssenceState.setVisibility(View.GONE);
                mHolder.mTvEssenceBlank.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")) {
                mHolder.mTopState.setVisibility(View.VISIBLE);
                mHolder.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                mHolder.mTopState.setVisibility(View.GONE);
                mHolder.mTvBlank.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")) {
                mHolder.mTvDelState.setVisibility(View.VISIBLE);
                mHolder.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                mHolder.mTvDelState.setVisibility(View.GONE);
                mHolder.mTvDelEmpty.setVisibility(View.GONE);
            }
        } else {
            mHolder.landlord_title_double.setVisibility(View.GONE);
            mHolder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            mHolder.chosen_theme_item_brief.setText(topicInfo.post_name);
        }

        // trim makes a whitespace-only introduction count as empty, so "  " hides the view.
        if (topicInfo.post_content_introduction == null || TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            mHolder.chosen_theme_item_info.setVisibility(View.GONE);
        } else {
            // a recycled holder may have hidden this view before
            mHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
            mHolder.chosen_theme_item_info.setText(topicInfo.post_content_introduction);
        }

        // When create_time is empty, the time view is cleared.
        if (topicInfo.create_time != null && !TextUtils.isEmpty(topicInfo.create_time))
            mHolder.chosen_theme_item_times.setText(DateUtils.format(DateUtils.parse(topicInfo.create_time)));
        else
            mHolder.chosen_theme_item_times.setText("");
        // Browse and comment counts go straight to setText with no formatting here.
        mHolder.topic_browse_count.setText(topicInfo.browse_num);
        mHolder.topic_comment_count.setText(topicInfo.comment_num);
        // With no images, the image list view is hidden.
        if (topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()) {
            mHolder.patternListView.setVisibility(View.VISIBLE);
            // Only reached with at least one image; visibility is reset here because a recycled
            // holder may have hidden the list.
            mHolder.patternListView.setImages(context, topicInfo.getList_b_img());
        } else {
            mHolder.patternListView.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled holder opens the topic it now
        // shows; topicInfo is final so the anonymous class can capture it.
        mHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtils.onTopicItemClick();
                // TopicActivity receives the topic id under the key "topicId" in its extras; a
                // null id is passed through unchanged.
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicInfo.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the views of one row; the fields are package-private so the binding class in the same
     * package can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_nick)
        TextView user_name;

        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;
        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;
        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;
        @BindView(R.id.tv_browse_num)
        TextView topic_browse_count;           //浏览量
        @BindView(R.id.tv_comment_num)
        TextView topic_comment_count;           //评论量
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
        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;
        @BindView(R.id.iv_head_frame)
        ImageView mIvHeadFrame;


        public MyViewHolder(View itemView) {
            super(itemView);

            // Fills every @BindView field from itemView; a missing id or a wrong view type throws
            // here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }

    }
}
