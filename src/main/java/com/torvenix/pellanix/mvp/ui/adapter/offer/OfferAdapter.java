package com.torvenix.pellanix.mvp.ui.adapter.offer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用详情-优惠的评论列表：每条评论的头像、作者（应用发布者的评论标出“作者”）、时间、内容与点赞；
 * 点赞交给 presenter。
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.CommentVH> {

    private final OfferAdapterConfig config;
    private final List<AppListInfo.CommentsBean> comments = new ArrayList<>();
    private int authorId;

    public OfferAdapter(OfferAdapterConfig config) {
        this.config = config;
    }

    /** The comments to show; authorId is the id of the user who put the app up. */
    public void setComments(List<AppListInfo.CommentsBean> data, int authorId) {
        this.authorId = authorId;
        comments.clear();
        comments.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentVH(LayoutInflater.from(config.context).inflate(R.layout.appdetail_offer_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentVH holder, final int position) {
        final AppListInfo.CommentsBean comment = comments.get(position);
        BmImageLoader.displayImage(config.context, comment.getHeadUrl(), holder.head);
        holder.author.setText(comment.getAuthor());
        holder.authorTag.setVisibility(comment.getUserId() != 0 && comment.getUserId() == authorId ? View.VISIBLE : View.GONE);
        holder.time.setText(comment.getTimeString());
        holder.content.setText(comment.getContent());
        holder.praiseNum.setText(String.valueOf(comment.getPraiseNum()));
        final boolean praised = comment.getIsPraise() == 1;
        holder.praise.setImageResource(praised ? R.drawable.ic_thumb_checked : R.drawable.ic_thumb_uncheck);
        holder.praise.setOnClickListener(praised ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setOnClickListener(null);
                config.presenter.praiseComment(config.context, comment.getId(), position, comment.getPraiseNum());
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class CommentVH extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView author;
        final TextView authorTag;
        final TextView time;
        final TextView content;
        final ImageView praise;
        final TextView praiseNum;

        CommentVH(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_offer_comment_head);
            author = itemView.findViewById(R.id.tv_offer_comment_author);
            authorTag = itemView.findViewById(R.id.tv_offer_comment_author_tag);
            time = itemView.findViewById(R.id.tv_offer_comment_time);
            content = itemView.findViewById(R.id.tv_offer_comment_content);
            praise = itemView.findViewById(R.id.iv_offer_comment_praise);
            praiseNum = itemView.findViewById(R.id.tv_offer_comment_praise_num);
        }
    }
}
