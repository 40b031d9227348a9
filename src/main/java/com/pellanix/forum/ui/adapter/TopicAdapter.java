package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.callback.TopicCallback;
import com.pellanix.forum.ui.presenter.impl.TopicPresenter;
import com.pellanix.forum.widget.recyclerview.rv.PageAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageItemHolder;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The topic page's rows: first the post ("topinfo": title, content, upvotes, rewards, hot
 * comments), then its comments ("listitem").
 */
public class TopicAdapter extends PageAdapter<ForumTempsInfo, PageItemHolder> {
    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_COMMENT = 1;

    private final Context context;
    private String topicId;
    private TopicPresenter presenter;
    private TopicCallback callback;
    private String collectState = "";
    private int upvoteNum;
    private String commentNum = "0";
    private boolean headerVisible;
    private String message = "";
    private final List<Comment> hotComments = new ArrayList<>();
    /** The reward strip's rows: a reward record, or the text shown when there is none. */
    public final List<Object> rewardList = new ArrayList<>();

    public TopicAdapter(Context context) {
        this.context = context;
    }

    public void init(Context context, String topicId, TopicPresenter presenter, TopicCallback callback) {
        this.topicId = topicId;
        this.presenter = presenter;
        this.callback = callback;
    }

    public void setCollectState(String state) {
        collectState = state;
    }

    public void setUpvoteNum(int num) {
        upvoteNum = num;
    }

    public void setCommentNum(String num) {
        commentNum = num;
    }

    /** When the page opens at a comment, the post's row says so. */
    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    /** The post's hot comments, shown in its row. */
    public void addComments(List<Comment> comments) {
        hotComments.clear();
        if (comments != null) {
            hotComments.addAll(comments);
        }
        notifyTopicRow();
    }

    @SuppressWarnings("unchecked")
    public void setRewards(ArrayList data) {
        rewardList.clear();
        rewardList.addAll(data);
        notifyTopicRow();
    }

    public void showEmptyMessage(String text) {
        rewardList.clear();
        rewardList.add(text);
        notifyTopicRow();
    }

    /** The text shown below the post in place of comments; empty once comments have come. */
    public void clearItems(String text) {
        message = text == null ? "" : text;
        notifyTopicRow();
    }

    public void removeItem(String commentId) {
        for (Iterator<ForumTempsInfo> it = items.iterator(); it.hasNext(); ) {
            Object data = it.next().getModelData();
            if (data instanceof Comment && TextUtils.equals(((Comment) data).id, commentId)) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /** An app of the post changed its download state: its row is drawn again. */
    public void updateApp(AppInfo app) {
        notifyTopicRow();
    }

    private void notifyTopicRow() {
        if (!items.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getViewType(int position) {
        return items.get(position).getModelData() instanceof Comment ? TYPE_COMMENT : TYPE_TOPIC;
    }

    @Override
    public PageItemHolder createHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_COMMENT ? R.layout.dz_item_topic_comment : R.layout.dz_item_topic_head;
        return new PageItemHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void bindHolder(PageItemHolder holder, ForumTempsInfo item, int position) {
        View view = holder.itemView;
        if (item.getModelData() instanceof Comment) {
            Comment comment = (Comment) item.getModelData();
            text(view, R.id.tv_comment_name, comment.user_nick);
            text(view, R.id.tv_comment_content, html(comment.content));
            text(view, R.id.tv_comment_time, comment.create_time);
            view.setOnClickListener(v -> presenter.loadCommentDetail(comment.id));
            return;
        }
        TopicInfo topic = topicOf(item, 0);
        TopicInfo content = topicOf(item, 1);
        if (topic != null) {
            text(view, R.id.tv_topic_title, topic.post_name);
            text(view, R.id.tv_topic_content, html(content != null && !TextUtils.isEmpty(content.post_content)
                    ? content.post_content : topic.post_content));
        }
        view.findViewById(R.id.tv_topic_jump_hint).setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        TextView upvote = view.findViewById(R.id.tv_topic_upvote);
        upvote.setText(String.valueOf(upvoteNum));
        upvote.setOnClickListener(v -> presenter.upvoteTopic(topicId, "1"));
        text(view, R.id.tv_topic_comment_num, commentNum);
        view.findViewById(R.id.tv_topic_reward).setOnClickListener(v ->
                callback.onReward(topicId, "1", topic == null ? "" : topic.user_state));
        StringBuilder rewards = new StringBuilder();
        for (Object row : rewardList) {
            if (rewards.length() > 0) {
                rewards.append('\n');
            }
            if (row instanceof RewardRecordBean.Record) {
                RewardRecordBean.Record record = (RewardRecordBean.Record) row;
                rewards.append(record.user_nick).append(" +").append(record.syvimex_dou_num);
            } else {
                rewards.append(row);
            }
        }
        text(view, R.id.tv_topic_rewards, rewards.toString());
        StringBuilder hot = new StringBuilder();
        for (Comment comment : hotComments) {
            if (hot.length() > 0) {
                hot.append('\n');
            }
            hot.append(comment.user_nick).append(": ").append(html(comment.content));
        }
        text(view, R.id.tv_topic_hot_comments, hot.toString());
        text(view, R.id.tv_topic_message, message);
    }

    /** The topic of the post's model block [index]: 0 the post, 1 its content. */
    private static TopicInfo topicOf(ForumTempsInfo item, int index) {
        List<?> pages = item.getModelDatas();
        if (pages == null || pages.size() <= index) {
            return null;
        }
        ModelPageInfo page = (ModelPageInfo) pages.get(index);
        return page == null || page.model_data_list == null || page.model_data_list.isEmpty()
                ? null : page.model_data_list.get(0);
    }

    private static CharSequence html(String text) {
        return TextUtils.isEmpty(text) ? "" : Html.fromHtml(text);
    }

    private static void text(View view, int id, CharSequence text) {
        TextView textView = view.findViewById(id);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
