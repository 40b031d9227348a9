/*
 * Binds topic-detail comments into comment_item rows. For each comment, convert fills the avatar,
 * the name and VIP badge, the rating, the reward badge, the text, the images, the like state, the
 * time, the counts, the inline replies and the report button, and it wires a throttled like tap. A
 * like marks the item as praised and raises its count locally, then calls the presenter's
 * specialPraise. Clicking the truncated text calls goDetail, which opens the comment detail screen
 * with the comment's current state and mTitle. Rows are recycled, so most branches set both the
 * visible and the hidden state.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.comment.CommentFileListInfo;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.ReplyListInfo;
import com.torvenix.pellanix.mvp.contract.ThematicCommentContract;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.view.MySpannableTextView;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsReplyViewHolder;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @desc   汇总评论适配器(专题详情)
 */

public class ThematicCommentAdapter extends BaseQuickAdapter<CommentListInfo, BaseViewHolder>  implements LoadMoreModule {

    /**
     * Receives the praise request built when a like is tapped.
     */
    private ThematicCommentContract.Presenter mPresenter;

    /**
     * Passed on unchanged to the detail screen in goDetail.
     */
    private String mTitle;

    public ThematicCommentAdapter(@Nullable List<CommentListInfo> data, ThematicCommentContract.Presenter presenter,String title) {
        super(R.layout.comment_item, data);
        this.mPresenter = presenter;
        this.mTitle = title;
    }

    /**
     * Packs the comment id, its list position, the praise and biu flags, the reward amount and the
     * topic title into the intent extras. The isThematic flag is always true here.
     */
    private void goDetail(CommentListInfo item, int position){
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("commentId",item.getId());
        bundle.putInt("position",position);
        bundle.putInt("isPraise",item.getPraise());
        bundle.putInt("whetherBiu",item.getWhetherBiu());
        // A comment with no reward object sends 0 as rewardPoints.
        bundle.putInt("rewardPoints",!ObjectUtils.isEmpty(item.getCommentReward()) ? item.getCommentReward().getAmount() : 0);
        bundle.putBoolean("isThematic", true);
        bundle.putString("title",mTitle);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
    public Drawable vipGrade(int gradeNumber){
        if (gradeNumber>0){
            int[] levelArray = new int[]{
                    R.drawable.vip_label_level1,
                    R.drawable.vip_label_level2,
                    R.drawable.vip_label_level3,
                    R.drawable.vip_label_level4,
                    R.drawable.vip_label_level5,
                    R.drawable.vip_label_level6,
                    R.drawable.vip_label_level7,
                    R.drawable.vip_label_level8,
                    R.drawable.vip_label_level9,};
            // Grades map one-based onto the array: grade 1 uses index 0 (vip_label_level1) and
            // grade 3 uses index 2. A grade of 0 or less returns null, so no badge is drawn.
            return getContext().getResources().getDrawable(levelArray[gradeNumber-1]);
        }else {
            return null;
        }

    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CommentListInfo item) {

        // 谁的评论(显示用户名)
        if (!ObjectUtils.isEmpty(item.getUserInfo())){
            //用户头像（为空则设置成本地的默认头像 ）
            if (!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())) {
                BmImageLoader.displayCircleImage(getContext(),item.getUserInfo().getHeadUrl(),(ImageView) helper.getViewOrNull(R.id.comment_item_userImg), com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
            } else {
                // A missing avatar URL and a missing user both fall back to the same circular
                // head-portrait helper with the string 0.
                BmImageLoader.displayCircleHeadPortrait(getContext(), String.valueOf(0), (ImageView) helper.getViewOrNull(R.id.comment_item_userImg));
            }
            //用户名
            TextView tvUserName = helper.getView(R.id.comment_item_userName);
            tvUserName.setText(item.getUserInfo().getUserName());

            //VIP等级
            Drawable rightdrawable = vipGrade(item.getUserInfo().getVipLevel());
            if (rightdrawable != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the badge is given
                // its own minimum size first.
                rightdrawable.setBounds(0, 0, rightdrawable.getMinimumWidth(), rightdrawable.getMinimumHeight());
                tvUserName.setGravity(Gravity.CENTER_VERTICAL);
                tvUserName.setCompoundDrawablePadding(UIUtil.dip2px(getContext(), 4));
                tvUserName.setCompoundDrawables(null, null, rightdrawable, null);
            }else {
                // This clears any badge left on a recycled row by a higher-grade user.
                tvUserName.setCompoundDrawables(null,null,null,null);
            }

        } else {
            BmImageLoader.displayCircleHeadPortrait(getContext(), String.valueOf(0), (ImageView) helper.getViewOrNull(R.id.comment_item_userImg));
            TextView tvUserName = helper.getView(R.id.comment_item_userName);
            tvUserName.setText("");
            tvUserName.setCompoundDrawables(null,null,null,null);
        }

        //误导购买（1为误导购买）
        if (item.getWhetherBiu() == 1) {
            helper.setGone(R.id.comment_biu, false);
        } else {
            helper.setGone(R.id.comment_biu, true);
        }

        // 星星评分
        RatingBar star = helper.getViewOrNull(R.id.comment_item_ratingbar);
        // The rating bar has no null check, so the layout must contain comment_item_ratingbar.
        star.setStar(item.getScore());

        // 八门豆奖励
        RotateTextView rewardNumber = helper.getViewOrNull(R.id.rtv_reward_number);
        // Tag 1 with a positive reward shows the badge on the shen_bmb background in red text. Tag
        // 2 with a positive reward uses the essence_review background in orange. Any other case
        // hides the badge. A reward of 30 reads 30 followed by the fixed suffix.
        if (item.getTag() == 1) {//普通评论
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount()>0){
                helper.setGone(R.id.comment_item_shen,true);
                helper.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                rewardNumber.setBackground(getContext().getResources().getDrawable(R.drawable.shen_bmb));
                rewardNumber.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.dl_red));
                helper.setGone(R.id.rtv_reward_number, false);
            }else {
                helper.setGone(R.id.comment_item_shen,false);
                helper.setGone(R.id.rtv_reward_number, true);
            }

        }else if(item.getTag() == 2){//精华评论
            helper.setGone(R.id.comment_item_shen,true);

            //精华也有可能被打赏
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                helper.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                rewardNumber.setBackground(getContext().getResources().getDrawable(R.drawable.essence_review));
                rewardNumber.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
                helper.setGone(R.id.rtv_reward_number, false);

            } else {
                helper.setGone(R.id.rtv_reward_number, true);
            }
        }else {
            helper.setGone(R.id.comment_item_shen,true);
            helper.setGone(R.id.rtv_reward_number, true);
        }


        // 评论内容
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.comment_item_content, false);
            MySpannableTextView content = helper.getViewOrNull(R.id.comment_item_content);
            content.setText(item.getContent());
            content.setMaxLine(10); // 初始值
            // Truncation is posted so it runs after the text view has been laid out. The click
            // callback reads helper.getAdapterPosition() when the click happens, not at bind time,
            // so the detail screen gets the row's current position.
            content.post(() -> {
                content.limitTextViewString(content.getText().toString(), 223, content, v -> goDetail(item, helper.getAdapterPosition()));
            });

        } else {
            helper.setGone(R.id.comment_item_content, true);
        }

        // 评论图片
        List<CommentFileListInfo> listInfo = item.getCommentFileList();
        // Both a null and an empty file list hide the image grid.
        if (listInfo == null || listInfo.size() == 0) {
            helper.setGone(R.id.comment_item_imgs, true);
        } else {
            helper.setGone(R.id.comment_item_imgs, false);
            List<AssImageInfo> imageInfos = new ArrayList<>();
            for (int i = 0; i < listInfo.size(); i++) {
                // 初始化imageInfo
                AssImageInfo imageInfo = new AssImageInfo();
                imageInfo.setThumbnailUrl(listInfo.get(i).getUrl());
                // Every thumbnail gets the same fixed size of 100 by 100, whatever the source
                // image size.
                imageInfo.setImageViewWidth(100);
                imageInfo.setImageViewHeight(100);
                imageInfos.add(imageInfo);
            }

            CommentAssNineGridView commentImg = helper.getViewOrNull(R.id.comment_item_imgs);
            // A new image adapter is built on each bind, so a recycled grid never shows the
            // previous comment's images.
            CommentImageAdapter commentImageAdapter = new CommentImageAdapter(getContext(),imageInfos);
            commentImg.setAdapter(commentImageAdapter);
        }

        // 点赞按钮
        ShineButton comment_star_img = helper.getViewOrNull(R.id.comment_item_star_img);
        ImageView comment_star_img_iv = helper.getViewOrNull(R.id.comment_item_star_img_iv);

        // The adapter's context is cast to Activity, so the adapter must be created with an
        // Activity context.
        comment_star_img.init((Activity) getContext());
        comment_star_img.setClickable(false);
        // Tagging the button with its current item lets delayed callbacks check that the row has
        // not been rebound to another comment.
        comment_star_img.setTag(R.id.comment_item_star_img, item);


        // A praised comment gets the checked icon after a 200 ms delay, and its tap target is
        // disabled. An unpraised one gets the unchecked icon at once, and its tap target is
        // enabled again, which undoes any disabling left on a recycled row.
        if (item.getPraise() > 0) {
            comment_star_img.postDelayed(() -> {
                // The icon changes only if the button still belongs to this item when the delay
                // ends.
                if (comment_star_img.getTag(R.id.comment_item_star_img) == item) {
                    comment_star_img.setOnClickListener(null);
                    comment_star_img.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                }
            }, 200);
            comment_star_img_iv.setClickable(false);
            comment_star_img_iv.setFocusable(false);
            comment_star_img_iv.setEnabled(false);
        } else {
            comment_star_img.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            comment_star_img_iv.setClickable(true);
            comment_star_img_iv.setFocusable(true);
            comment_star_img_iv.setEnabled(true);
        }

        // 评论时间
        Date date = new Date();
        // createTime is used directly as epoch milliseconds, unlike the seconds strings in
        // SpecialAdapter.
        date.setTime(item.getCreateTime());
        helper.setText(R.id.comment_item_time, DateUtils.getTimeNewFormatText(date));

        // 评论喜欢/回复 数量显示
        if (!ObjectUtils.isEmpty(item.getCommentCount())) {
            helper.setText(R.id.comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
            helper.setText(R.id.comment_item_reply, String.valueOf(item.getCommentCount().getReplyCount()));

            // The view-all link appears only above 5 replies: 6 replies show it and 5 hide it.
            if (item.getCommentCount().getReplyCount() > 5) {
                helper.setText(R.id.tv_view_all_comments, "查看全部" + item.getCommentCount().getReplyCount() + "条评论" + ">");
                helper.setGone(R.id.tv_view_all_comments, false);
            } else {
                helper.setGone(R.id.tv_view_all_comments, true);
            }
        } else {
            helper.setText(R.id.comment_item_star, "");
            helper.setText(R.id.comment_item_reply, "");
            helper.setGone(R.id.tv_view_all_comments, true);
        }

        //显示评论下的回复内容
        List<ReplyListInfo> replyListInfos = item.getReplyList();

        LinearLayout linearCommentReply = helper.getViewOrNull(R.id.linear_comment_reply);
        // A recycled row still holds the reply views of its previous comment, so without this
        // clear the replies would pile up on each rebind.
        linearCommentReply.removeAllViews(); // 必须写这行

        if (replyListInfos != null && replyListInfos.size() > 0) {
            helper.setGone(R.id.relative_comments, false);
            for (int i = 0; i < replyListInfos.size(); i++) {
                BmDetailsReplyViewHolder bmDetailsReplyViewHolder = new BmDetailsReplyViewHolder(getContext());
                // Replies with officeReply equal to 1 show only their content. Every other reply
                // is given the comment author's id along with the reply.
                if (replyListInfos.get(i).getOfficeReply() == 1) {    //客服回复
                    bmDetailsReplyViewHolder.setCustomerReply(replyListInfos.get(i).getContent());    //设置回复内容

                } else {    //用户回复
                    bmDetailsReplyViewHolder.setTvReplyContent(item.getUserId(), replyListInfos.get(i));
                }
                linearCommentReply.addView(bmDetailsReplyViewHolder);

            }
        } else {
            helper.setGone(R.id.relative_comments, true);
        }

        //当发表评论用户id和登陆id相等时，不能进行举报
        if (SystemUserCache.getSystemUserCache().id == item.getUserId()) {
            helper.setGone(R.id.comment_item_report, true);
        } else {
            helper.setGone(R.id.comment_item_report, false);
        }

        // 点赞点击事件
        RxView.clicks(comment_star_img_iv)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    comment_star_img.showAnim();
                    comment_star_img.postDelayed(() -> {
                        comment_star_img.setOnClickListener(null);
                        comment_star_img.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                    }, 200);
                    comment_star_img_iv.setClickable(false);
                    comment_star_img_iv.setFocusable(false);
                    comment_star_img_iv.setEnabled(false);

                    // The count and praise flag change locally before the request is sent. The
                    // count is updated only when commentCount is present. setPraise(1) makes a
                    // rebind show the checked state.
                    if (!ObjectUtils.isEmpty(item.getCommentCount())) {
                        // For example, a count of 7 becomes 8 and is written to the row at once.
                        int praiseCount = item.getCommentCount().getPraiseCount() + 1;
                        item.getCommentCount().setPraiseCount(praiseCount);
                        helper.setText(R.id.comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
                    }
                    item.setPraise(1);
                    //提交点赞
                    Map<String, Object> params = PublicParams.getPublicParams(getContext());
                    params.put("id", item.getId());
                    mPresenter.specialPraise(params);
                });

    }
}
