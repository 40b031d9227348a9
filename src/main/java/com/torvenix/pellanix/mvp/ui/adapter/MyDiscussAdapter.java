/*
 * Fills each row of the user's own comment list from a CommentListInfo: the target's name and
 * icon, post time, praise and reply counts, star score, text, reward badge, attached images and
 * praise state. Three child views are registered with addOnClickListener, so taps on them go to
 * the adapter's child-click listener. After the text is bound, a posted check on the laid-out
 * TextView decides whether the show-all control appears.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.DataEmptyUtils;
import com.pellanix.basecommonlib.utils.DateFormatUtils;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter;
import com.pellanix.forum.widget.RotateTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenix.pellanix.data.comment.CommentFileListInfo;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的讨论
 */
public class MyDiscussAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a CommentListInfo.
        bindComment(helper, (CommentListInfo) item);
    }


    public MyDiscussAdapter(@Nullable List data) {
        super(R.layout.mycomment_item, data);
    }

    protected void bindComment(BaseViewHolder holder, CommentListInfo commentListInfo) {
        holder
                .addOnClickListener(R.id.my_comment_item_showall)
                .addOnClickListener(R.id.my_comment_item_reply_img)
                .addOnClickListener(R.id.my_comment_item_appInfo);
        holder.setText(R.id.my_comment_item_gameName, commentListInfo.getTargetName());
        BmRoundCardImageView img = holder.getView(R.id.my_comment_item_gameIcon);
        // Target type 2 shows a fixed collection drawable with no corner tag. Other targets load
        // their icon center-cropped and show their corner tag.
        if (commentListInfo.getTargetType() == 2) {
            img.setIconImage(R.drawable.thematic_collection);
        } else {
            img.setIconCenterCrop(commentListInfo.getTargetIcon());
            //圆角标签
            img.setTagImage(commentListInfo.getAppCornerMarks());
        }
        Date date = new Date();
        // createTime is read as epoch milliseconds, as Date.setTime expects.
        date.setTime(commentListInfo.getCreateTime());
        holder.setText(R.id.my_comment_item_time, DateFormatUtils.formatDate(date));
        if (!DataEmptyUtils.isEmpty(commentListInfo.getCommentCount())) {
            holder.setText(R.id.my_comment_item_star, String.valueOf(commentListInfo.getCommentCount().getPraiseCount()));
            holder.setText(R.id.my_comment_item_reply, String.valueOf(commentListInfo.getCommentCount().getReplyCount()));
        }
        RatingBar ratingbar = holder.getView(R.id.my_comment_item_ratingbar);
        ratingbar.setStar(commentListInfo.getScore());
        final TextView content = holder.getView(R.id.my_comment_item_content);

        if (!TextUtils.isEmpty(commentListInfo.getContent())) {
            holder.setGone(R.id.my_comment_item_content, true);
            holder.setText(R.id.my_comment_item_content, commentListInfo.getContent());
        } else {
            holder.setGone(R.id.my_comment_item_content, false);
        }

        // The line count is only known after layout, so the check is posted to run once the
        // TextView has been measured with its new text.
        content.post(() -> toggleShowAll(content,holder));

        RotateTextView rtv_reward_number = holder.getView(R.id.rtv_reward_number);
        // Tag 1 with a positive reward hides my_comment_item_shen and shows the red badge with the
        // amount, e.g. 50 gives 50八门豆; without a positive reward it shows that view and hides the
        // badge. Tag 2 always hides it and shows an orange essence badge only for a positive
        // reward. Any other tag hides both.
        if (commentListInfo.getTag() == 1) {
            if (!DataEmptyUtils.isEmpty(commentListInfo.getCommentReward()) && commentListInfo.getCommentReward().getAmount() > 0) {
                holder.setGone(R.id.my_comment_item_shen, false);
                holder.setText(R.id.rtv_reward_number, commentListInfo.getCommentReward().getAmount() + "八门豆");
                rtv_reward_number.setBackground(mContext.getResources().getDrawable(R.drawable.shen_bmb));
                rtv_reward_number.setTextColor(mContext.getResources().getColor(R.color.dl_red));
                holder.setGone(R.id.rtv_reward_number, true);
            } else {
                holder.setGone(R.id.my_comment_item_shen, true);
                holder.setGone(R.id.rtv_reward_number, false);
            }
        } else if (commentListInfo.getTag() == 2) {
            holder.setGone(R.id.my_comment_item_shen, false);
            if (!DataEmptyUtils.isEmpty(commentListInfo.getCommentReward()) && commentListInfo.getCommentReward().getAmount() > 0) {
                holder.setText(R.id.rtv_reward_number, commentListInfo.getCommentReward().getAmount() + "八门豆");
                rtv_reward_number.setBackground(mContext.getResources().getDrawable(R.drawable.essence_review));
                rtv_reward_number.setTextColor(mContext.getResources().getColor(R.color.color_FF9800));
                holder.setGone(R.id.rtv_reward_number, true);
            } else {
                holder.setGone(R.id.rtv_reward_number, false);
            }
        } else {
            holder.setGone(R.id.my_comment_item_shen, false);
            holder.setGone(R.id.rtv_reward_number, false);
        }

        ShineButton star = holder.getView(R.id.my_comment_item_star_img);
        List<CommentFileListInfo> assImageInfos = commentListInfo.getCommentFileList();
        if (assImageInfos == null || assImageInfos.size() == 0) {
            holder.setGone(R.id.my_comment_item_imgs, false);
        } else {
            holder.setGone(R.id.my_comment_item_imgs, true);
            List<AssImageInfo> infoLists = new ArrayList<>();

            // Each attached file becomes a 100 by 100 thumbnail entry, and a new
            // CommentImageAdapter is set on every bind.
            for (int i = 0; i < assImageInfos.size(); i++) {
                AssImageInfo info = new AssImageInfo();
                info.setThumbnailUrl(assImageInfos.get(i).getUrl());
                info.setImageViewWidth(100);
                info.setImageViewHeight(100);
                infoLists.add(info);
            }
            CommentAssNineGridView nineGridView = holder.getView(R.id.my_comment_item_imgs);
            nineGridView.setAdapter(new CommentImageAdapter(mContext, infoLists));
        }
        // The praise button is for display only here; getPraise above zero shows the filled icon.
        star.setClickable(false);
        if (commentListInfo.getPraise() > 0) {
            star.setImageResource(R.drawable.dianzan_on);

        } else {
            star.setImageResource(R.drawable.dianzan_off);
        }
    }

    /**
     * Fewer than three lines hides show-all, and three or more shows it. A 2-line comment gets no
     * show-all control, while a 3-line comment gets one.
     */
    private static void toggleShowAll(TextView content,BaseViewHolder holder) {
        if (content.getLineCount() < 3) {
            holder.setGone(R.id.my_comment_item_showall, false);
        } else {
            holder.setGone(R.id.my_comment_item_showall, true);
        }
    }
}
